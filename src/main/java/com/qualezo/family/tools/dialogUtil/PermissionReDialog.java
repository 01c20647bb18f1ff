/*
 * Shows a full-width dialog with an optional title, a message and one action view, using a
 * permission-specific layout. Title, message and label are public fields with no setters here.
 * They, the title and outside-touch flags and the listener must be set before the first show,
 * because onCreate reads them once. Tapping the action view reports onResult through the
 * ResultCallback.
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

public class PermissionReDialog extends Dialog {
    @BindView(R.id.titleContentTv)
    public TextView titleContentTv;
    @BindView(R.id.defaultDialogCententTv)
    public TextView defaultDialogCententTv;
    @BindView(R.id.defaultDialogSignTv)
    public TextView defaultDialogSignTv;
    public ResultCallback listener;

    /**
     * These three texts are set through the public fields; null values keep the layout's text.
     */
    public String title;
    public String message;
    public String signText;
    public boolean showTitle = true;
    /**
     * Defaults to true: an outside tap closes the dialog unless this is set to false before
     * creation.
     */
    public boolean outsideTouchCancelable = true;

    public PermissionReDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setOutsideTouchCancelable(boolean outsideTouchCancelable) {
        this.outsideTouchCancelable = outsideTouchCancelable;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_defalut_permission);
        ButterKnife.bind(this);
        // Applied once at creation; later calls to setOutsideTouchCancelable do not change the
        // open dialog.
        setCanceledOnTouchOutside(outsideTouchCancelable);
        setContent();
        initListener();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public final void setContent() {
        // With showTitle false the title view is GONE, so a title set in the field is not
        // displayed.
        if(showTitle) titleContentTv.setVisibility(View.VISIBLE);
        else titleContentTv.setVisibility(View.GONE);
        if (message != null) {
            defaultDialogCententTv.setText(message);
        }

        if (title != null) {
            titleContentTv.setText(title);
        }
        if (signText != null) {
            defaultDialogSignTv.setText(signText);
        }
    }

    public final void initListener(){
        defaultDialogSignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only onResult is called. The dialog is not dismissed here.
                ClickTracker.track(view);
                if(listener != null){
                    listener.onResult();
                }
            }
        });
    }

}
