/*
 * Shows a full-width dialog with two text fields and passes both texts to a ResultCallback when
 * the confirm view is tapped. onCreate inflates the layout, lets ButterKnife fill the view fields,
 * then wires the click and text listeners, so initListener depends on that binding having run
 * first. Every edit in either field calls refreshConfirmState, which enables the confirm view only
 * when both fields hold non-blank text. The close icon reports cancel and dismisses the dialog,
 * while confirm leaves the dialog open.
 */
package com.qualezo.family.tools.dialogUtil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.qualezo.family.R;
import ui.callback.ResultCallback;

/**
 * 添加家庭成员窗口
 */
public class DefaultAddFamliyDialog extends Dialog {

    @BindView(R.id.itemLayout)
    public LinearLayout itemLayout;
    @BindView(R.id.meIdentityTv)
    public EditText meIdentityTv;
    @BindView(R.id.heIdentityTv)
    public EditText heIdentityTv;
    @BindView(R.id.colseTv)
    public ImageView colseTv;
    @BindView(R.id.defaultDialogConfirmTv)
    public TextView defaultDialogConfirmTv;
    /**
     * Must be set before the user taps; the click handlers read it at tap time, not at creation.
     */
    public ResultCallback listener;

    public DefaultAddFamliyDialog(Context context) {
        // The style resource sets the dialog's window theme; the content layout is attached later
        // in onCreate.
        super(context, R.style.ProgressDialogStyle);

    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the view ids up in
        // the dialog's window view tree; the bound fields stay null until then.
        setContentView(R.layout.dialog_add_family);
        ButterKnife.bind(this);
        // Outside touches are ignored, so the dialog closes only through its own controls or the
        // back key.
        setCanceledOnTouchOutside(false);
        initListener();
        // Widens the window to the full display width; other window attributes keep their style
        // values.
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    public final void initListener() {
        colseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (listener != null) {
                    listener.cancel();
                    dismiss();
                }
            }
        });
        defaultDialogConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (listener != null) {
                    // The texts are passed untrimmed, so "  Dad " arrives with its spaces even
                    // though the enable check trims them; the dialog is not dismissed here.
                    listener.onResult(meIdentityTv.getText().toString(), heIdentityTv.getText().toString());
                }
            }
        });
        meIdentityTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the confirm state follows the current contents of both
                // fields.
                refreshConfirmState();
            }
        });
        heIdentityTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });
    }

    /**
     * Trims each field and disables the confirm view if either result is empty, switching its
     * background between two drawables. For example, "Mom" and "   " gives a disabled button,
     * because the second field trims to "". Until the first edit, the button keeps whatever state
     * the layout gives it.
     */
    public final void refreshConfirmState() {
        if (TextUtils.isEmpty(meIdentityTv.getText().toString().trim()) || TextUtils.isEmpty(heIdentityTv.getText().toString().trim())) {
            defaultDialogConfirmTv.setEnabled(false);
            defaultDialogConfirmTv.setBackgroundResource(R.drawable.bg_9e92fe);
        } else {
            defaultDialogConfirmTv.setEnabled(true);
            defaultDialogConfirmTv.setBackgroundResource(R.drawable.bg_8178ff);
        }
    }
}
