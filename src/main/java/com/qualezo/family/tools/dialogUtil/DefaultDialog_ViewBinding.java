/*
 * Binds DefaultDialog's four text views, including the service line, from the inflated layout and
 * releases them on unbind. ButterKnife creates it when the dialog calls ButterKnife.bind with its
 * window views. Lookups happen once, in the constructor.
 */
package com.qualezo.family.tools.dialogUtil;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class DefaultDialog_ViewBinding implements Unbinder {
  public DefaultDialog target;

  @UiThread
  public DefaultDialog_ViewBinding(DefaultDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain all four ids.
    target.defaultDialogCententTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogCententTv, "field 'defaultDialogCententTv'", TextView.class);
    target.defaultDialogConfirmTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogConfirmTv, "field 'defaultDialogConfirmTv'", TextView.class);
    target.defaultDialogCancelTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogCancelTv, "field 'defaultDialogCancelTv'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultDialog target = this.target;
    // The target is cleared first, which makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultDialogCententTv = null;
    target.defaultDialogConfirmTv = null;
    target.defaultDialogCancelTv = null;
    target.tvService = null;
  }
}
