package com.qualezo.family.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DialogcheckAddFamilyActivity views by id, and all of them are required. Only the two
 * buttons get click listeners, both routed to onClick. Their views are kept so unbind can clear
 * them.
 */
public class DialogcheckAddFamilyActivity_ViewBinding implements Unbinder {
  public DialogcheckAddFamilyActivity target;

  public View viewDefaultDialogConfirmTv;

  public View viewDefaultDialogCancelTv;

  @UiThread
  public DialogcheckAddFamilyActivity_ViewBinding(final DialogcheckAddFamilyActivity target,
      View source) {
    this.target = target;

    View view;
    target.defaultDialogCententTv = Utils.findRequiredViewAsType(source, 2131231019, "field 'defaultDialogCententTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131231020, "field 'defaultDialogConfirmTv' and method 'onClick'");
    target.defaultDialogConfirmTv = Utils.castView(view, 2131231020, "field 'defaultDialogConfirmTv'", TextView.class);
    viewDefaultDialogConfirmTv = view;
    // Debounced, so a double tap can't send the audit request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231018, "field 'defaultDialogCancelTv' and method 'onClick'");
    target.defaultDialogCancelTv = Utils.castView(view, 2131231018, "field 'defaultDialogCancelTv'", TextView.class);
    viewDefaultDialogCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.defaultDialogSignTv = Utils.findRequiredViewAsType(source, 2131231021, "field 'defaultDialogSignTv'", TextView.class);
    target.view = Utils.findRequiredView(source, 2131232263, "field 'view'");
    target.ll = Utils.findRequiredViewAsType(source, 2131231322, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogcheckAddFamilyActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultDialogCententTv = null;
    target.defaultDialogConfirmTv = null;
    target.defaultDialogCancelTv = null;
    target.defaultDialogSignTv = null;
    target.view = null;
    target.ll = null;

    // Listeners are cleared after the target's fields are nulled, so the buttons no longer reach
    // the activity.
    viewDefaultDialogConfirmTv.setOnClickListener(null);
    viewDefaultDialogConfirmTv = null;
    viewDefaultDialogCancelTv.setOnClickListener(null);
    viewDefaultDialogCancelTv = null;
  }
}
