/*
 * Shows a full-width dialog with an optional title, a message and a single action view that
 * reports onResult to a ResultCallback. Title, message, content text, label and listener are read
 * once in onCreate through setContent, so they must be set before the first show. Unlike the
 * two-button dialogs, tapping outside closes it unless setOutsideTouchCancelable(false) was
 * called.
 */
package com.qualezo.family.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.track.auto.click.ClickTracker;
import com.qualezo.family.R;
import ui.callback.ResultCallback;

public class DefaultSingleDialog extends Dialog {
    @BindView(R.id.titleContentTv)
    public TextView titleContentTv;
    @BindView(R.id.defaultDialogCententTv)
    public TextView defaultDialogCententTv;
    @BindView(R.id.defaultDialogSignTv)
    public TextView defaultDialogSignTv;
    public ResultCallback listener;

    public String title;
    public String message;
    /**
     * A CharSequence, so styled text can be passed; it overrides message when both are set.
     */
    public CharSequence contentText;
    public String signText;
    /**
     * Has no setter here; clear the public field before showing to hide the title view.
     */
    public boolean showTitle = true;
    /**
     * Defaults to true, so an outside tap cancels the dialog unless this is changed before
     * creation.
     */
    public boolean outsideTouchCancelable = true;

    public DefaultSingleDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContentText(CharSequence contentText) {
        this.contentText = contentText;
    }

    public void setTitleText(String title){this.title = title;}

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setSignTextAndListener(String signText, ResultCallback listener){
        this.signText= signText;
        this.listener = listener;
    }

    public void setOutsideTouchCancelable(boolean outsideTouchCancelable) {
        this.outsideTouchCancelable = outsideTouchCancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defalut_single);
        ButterKnife.bind(this);
        // Reads the flag once here; setOutsideTouchCancelable after creation does not change this
        // dialog.
        setCanceledOnTouchOutside(outsideTouchCancelable);
        setContent();
        initListener();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public final void setContent() {
        // GONE removes the title view from layout instead of leaving empty space.
        if(showTitle) titleContentTv.setVisibility(View.VISIBLE);
        else titleContentTv.setVisibility(View.GONE);
        if (message != null) {
            defaultDialogCententTv.setText(message);
        }
        // Runs after the message branch, so contentText replaces the message: with message "A" and
        // contentText "B", the view shows "B".
        if(contentText!=null){
            defaultDialogCententTv.setText(contentText);
        }
        if (title != null) {
            titleContentTv.setText(title);
        }
        // A null signText keeps the label defined in the layout.
        if (signText != null) {
            defaultDialogSignTv.setText(signText);
        }
    }

    public final void initListener(){
        defaultDialogSignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onResult is called. The dialog stays open afterwards.
                ClickTracker.track(view);
                if(listener != null){
                    listener.onResult();
                }
            }
        });
    }
}
