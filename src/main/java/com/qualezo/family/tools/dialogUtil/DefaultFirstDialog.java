/*
 * Shows a full-width confirm/cancel dialog whose message can be a SpannableString with clickable
 * links. It uses its own agreement layout. Labels, message and listener must be set before
 * creation, because onCreate applies them once through setContent and then attaches the click
 * handlers. Both buttons call the ResultCallback, when set, and then dismiss the dialog.
 */
package com.qualezo.family.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.track.auto.click.ClickTracker;
import com.qualezo.family.R;
import ui.callback.ResultCallback;

public class DefaultFirstDialog extends Dialog {
    @BindView(R.id.defaultDialogCententTv)
    public TextView defaultDialogCententTv;
    @BindView(R.id.defaultDialogConfirmTv)
    public TextView defaultDialogConfirmTv;
    @BindView(R.id.defaultDialogCancelTv)
    public TextView defaultDialogCancelTv;
    public ResultCallback listener;

    /**
     * Null labels keep the layout's text.
     */
    public String confirmText;
    public String cancelText;
    /**
     * Has no setter; it is set through the public field and wins over spannableMessage.
     */
    public String message;
    public SpannableString spannableMessage;

    public DefaultFirstDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        // Default labels, replaced by setConfirmCancelAndListener.
        confirmText = "\u786e\u8ba4";
        cancelText = "\u53d6\u6d88";
    }

    /**
     * Must be called before the first show; later changes do not update the view.
     */
    public void setSpannableMessage(SpannableString spannableMessage) {
        this.spannableMessage = spannableMessage;
    }

    public void setConfirmCancelAndListener(String confirmText, String cancelText, ResultCallback listener){
        this.confirmText= confirmText;
        this.cancelText= cancelText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defalut_agree);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setContent();
        initListener();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public final void setContent() {
        if (confirmText != null) {
            defaultDialogConfirmTv.setText(confirmText);
        }
        if (cancelText != null) {
            defaultDialogCancelTv.setText(cancelText);
        }
        // Plain message first. The spannable text shows only when message is null, and only that
        // branch turns link handling on.
        if (message != null) {
            defaultDialogCententTv.setText(message);
        }else if(spannableMessage != null){
            // Without this movement method, taps on clickable spans in the text would have no
            // effect.
            defaultDialogCententTv.setMovementMethod(LinkMovementMethod.getInstance());
            defaultDialogCententTv.setText(spannableMessage);
        }
    }

    public final void initListener(){
        defaultDialogConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if(listener != null){
                    listener.onResult();
                }
                // Dismissal follows the callback in both handlers, even when no listener is set.
                dismiss();
            }
        });
        defaultDialogCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if(listener != null){
                    listener.cancel();
                }
                dismiss();
            }
        });
    }
}
