/*
 * Binds PermissionReDialog's title, message and action text views from the inflated layout and
 * releases them on unbind. ButterKnife constructs it during ButterKnife.bind in the dialog's
 * onCreate.
 */
package com.qualezo.family.tools.dialogUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class PermissionReDialog_ViewBinding implements Unbinder {
  public PermissionReDialog target;

  @UiThread
  public PermissionReDialog_ViewBinding(PermissionReDialog target, View source) {
    this.target = target;

    // Required lookups fail at bind time if the layout lacks one of these ids or the view is not a
    // TextView.
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.titleContentTv, "field 'titleContentTv'", TextView.class);
    target.defaultDialogCententTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogCententTv, "field 'defaultDialogCententTv'", TextView.class);
    target.defaultDialogSignTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogSignTv, "field 'defaultDialogSignTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionReDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means any further unbind call throws.
    this.target = null;

    target.titleContentTv = null;
    target.defaultDialogCententTv = null;
    target.defaultDialogSignTv = null;
  }
}
