/*
 * Shows a full-width dialog for editing a remark, prefilled from a value set beforehand, and
 * reports the outcome through a ResultCallback. Callers set the remark and the listener, then show
 * the dialog; onCreate builds and binds the views, attaches the length watcher and wires the two
 * click handlers. The close icon reports cancel and dismisses, while the confirm button passes the
 * current text to onResult and leaves the dialog open.
 */
package com.qualezo.family.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.track.auto.click.ClickTracker;
import ui.callback.ResultCallback;
import app.ui.input.MaxLengthWatcher;
import com.qualezo.family.R;

public class UpdateFamilyReMarkDialog extends Dialog {

    @BindView(R.id.colse_tv)
    public ImageView colseTv;
    @BindView(R.id.title_content_tv)
    public TextView titleContentTv;
    @BindView(R.id.update_remark_tv)
    public EditText updateRemarkTv;
    @BindView(R.id.item_layout)
    public LinearLayout itemLayout;
    @BindView(R.id.default_dialog_confirm_tv)
    public TextView defaultDialogConfirmTv;

    public String remark;
    public ResultCallback remarkListener;

    public UpdateFamilyReMarkDialog(Context context) {
        super(context, R.style.Family_Dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remark_update);
        // Fills the @BindView fields from the layout, so it must follow setContentView and come
        // before any use of those fields below.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        updateRemarkTv.addTextChangedListener(new MaxLengthWatcher(10, updateRemarkTv));
        // The field is prefilled only here, so setRemark must be called before the dialog is first
        // created for its value to appear.
        if (remark != null){
            updateRemarkTv.setText(remark);
        }
        bindClickListeners();
        // Stretches the window to the display's width once the content is set; the height is left
        // to the style and layout.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public final void bindClickListeners() {
        colseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                // With no listener set, tapping close neither reports a cancel nor dismisses the
                // dialog.
                if (remarkListener != null){
                    remarkListener.cancel();
                    dismiss();
                }
            }
        });

        defaultDialogConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.track(view);
                if (remarkListener != null){
                    remarkListener.onResult(updateRemarkTv.getText().toString());
                }
            }
        });
    }

    /**
     * 设置监听
     * @param remarkListener
     */
    public void setRemarkListener(ResultCallback remarkListener){
        this.remarkListener = remarkListener;
    }

    /**
     * 设置值
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
}
