/*
 * Binds DialogcheckAddFamilyActivity's six annotated fields to views in source and sends clicks on
 * the confirm and cancel views to its onClick through debouncing listeners. The two clickable
 * views are also held in this class, so unbind can remove their listeners after nulling the
 * target's fields. A second unbind call throws IllegalStateException.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qualezo.family.R;

public class DialogcheckAddFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  public DialogcheckAddFamilyActivity target;

  public View viewDefaultDialogConfirmTv;

  public View viewDefaultDialogCancelTv;

  @UiThread
  public DialogcheckAddFamilyActivity_ViewBinding(final DialogcheckAddFamilyActivity target,
      View source) {
    this.target = target;

    View view;
    target.defaultDialogCententTv = Utils.findRequiredViewAsType(source, R.id.default_dialog_centent_tv, "field 'defaultDialogCententTv'", TextView.class);
    // Throws with the description in its message if the id is not in source.
    view = Utils.findRequiredView(source, R.id.default_dialog_confirm_tv, "field 'defaultDialogConfirmTv' and method 'onClick'");
    target.defaultDialogConfirmTv = Utils.castView(view, R.id.default_dialog_confirm_tv, "field 'defaultDialogConfirmTv'", TextView.class);
    viewDefaultDialogConfirmTv = view;
    // Further clicks are ignored until the listener re-enables itself on the main thread; the
    // accepted click reaches onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.default_dialog_cancel_tv, "field 'defaultDialogCancelTv' and method 'onClick'");
    target.defaultDialogCancelTv = Utils.castView(view, R.id.default_dialog_cancel_tv, "field 'defaultDialogCancelTv'", TextView.class);
    viewDefaultDialogCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.defaultDialogSignTv = Utils.findRequiredViewAsType(source, R.id.default_dialog_sign_tv, "field 'defaultDialogSignTv'", TextView.class);
    // Assigns the activity's field named view, which is not the local variable of the same name
    // used above for the clickable views.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogcheckAddFamilyActivity target = this.target;
    // Checked before any field is touched, so a second call changes nothing and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultDialogCententTv = null;
    target.defaultDialogConfirmTv = null;
    target.defaultDialogCancelTv = null;
    target.defaultDialogSignTv = null;
    target.view = null;
    target.ll = null;

    // Listeners are removed through the views held here, because the target's fields were nulled
    // just above.
    viewDefaultDialogConfirmTv.setOnClickListener(null);
    viewDefaultDialogConfirmTv = null;
    viewDefaultDialogCancelTv.setOnClickListener(null);
    viewDefaultDialogCancelTv = null;
  }
}
