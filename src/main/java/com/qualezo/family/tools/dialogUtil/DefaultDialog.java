/*
 * Shows a full-width two-button dialog with a message, plus an optional service line and left
 * alignment. Callers set labels, text and listener through setters or the public fields before the
 * dialog is created, because onCreate reads them only once in setContent. Confirm reports onResult
 * and cancel reports cancel through the shared ResultCallback. Either button then dismisses the
 * dialog.
 */
package com.qualezo.family.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.track.auto.click.ClickTracker;
import com.qualezo.family.R;
import ui.callback.ResultCallback;

public class DefaultDialog extends Dialog {
    @BindView(R.id.defaultDialogCententTv)
    public TextView defaultDialogCententTv;
    @BindView(R.id.defaultDialogConfirmTv)
    public TextView defaultDialogConfirmTv;
    @BindView(R.id.defaultDialogCancelTv)
    public TextView defaultDialogCancelTv;
    @BindView(R.id.tv_service)
    public TextView tvService;
    public ResultCallback listener;

    /**
     * Null leaves the layout's own label text in place, because setContent skips null values.
     */
    public String confirmText;
    public String cancelText;
    public String message;
    public boolean showService;
    /**
     * Has no setter here; it is read only when message is null.
     */
    public SpannableString spannableMessage;
    public boolean alignLeft;

    public DefaultDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        // Default labels; setCancelTextAndListener and setConfirmCancelAndListener overwrite them.
        confirmText = "\u786e\u8ba4";
        cancelText = "\u53d6\u6d88";
        showService =false;
        alignLeft = false;
    }

    public  void setMessage(String message) {
        this.message = message;
    }
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Changes only the cancel label; the confirm label keeps its current value.
     */
    public void setCancelTextAndListener(String cancelText, ResultCallback listener){
        this.cancelText= cancelText;
        this.listener = listener;
    }

    public void setConfirmCancelAndListener(String confirmText,String cancelText, ResultCallback listener){
        this.confirmText= confirmText;
        this.cancelText= cancelText;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defalut);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Content is applied once, before the listeners are attached; field changes after the
        // first show do not reach the views.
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
        // message takes precedence. With both message and spannableMessage set, only the plain
        // message shows and links stay inactive.
        if (message != null) {
            defaultDialogCententTv.setText(message);
        }else if(spannableMessage != null){
            // LinkMovementMethod makes clickable spans in the text respond to taps.
            defaultDialogCententTv.setMovementMethod(LinkMovementMethod.getInstance());
            defaultDialogCententTv.setText(spannableMessage);
        }
        // This only shows the service view; a false value leaves the visibility that the layout
        // defines.
        if(showService){
            tvService.setVisibility(View.VISIBLE);
        }
        if(alignLeft){
            // Gravity.LEFT aligns the message to the left edge; when alignLeft is false the
            // layout's gravity stays.
            defaultDialogCententTv.setGravity(Gravity.LEFT);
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
                // The dialog is dismissed whether or not a listener is set.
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
