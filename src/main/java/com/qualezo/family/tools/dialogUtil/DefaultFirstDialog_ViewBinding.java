/*
 * Binds DefaultFirstDialog's message, confirm and cancel text views and clears them on unbind.
 * ButterKnife creates it from the dialog's window view tree during ButterKnife.bind in onCreate.
 */
package com.qualezo.family.tools.dialogUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class DefaultFirstDialog_ViewBinding implements Unbinder {
  public DefaultFirstDialog target;

  @UiThread
  public DefaultFirstDialog_ViewBinding(DefaultFirstDialog target, View source) {
    this.target = target;

    // Required lookups throw at bind time if the layout lacks an id or has the wrong view type.
    target.defaultDialogCententTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogCententTv, "field 'defaultDialogCententTv'", TextView.class);
    target.defaultDialogConfirmTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogConfirmTv, "field 'defaultDialogConfirmTv'", TextView.class);
    target.defaultDialogCancelTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogCancelTv, "field 'defaultDialogCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultFirstDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of repeating.
    this.target = null;

    target.defaultDialogCententTv = null;
    target.defaultDialogConfirmTv = null;
    target.defaultDialogCancelTv = null;
  }
}
