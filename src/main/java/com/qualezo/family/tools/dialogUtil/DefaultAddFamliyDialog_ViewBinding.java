/*
 * Binds the add-family dialog's five view fields to views in the inflated layout and clears them
 * again. ButterKnife builds it when the dialog calls ButterKnife.bind, passing the dialog's window
 * view tree as source. The constructor looks up and casts each id, and unbind sets every field
 * back to null.
 */
package com.qualezo.family.tools.dialogUtil;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class DefaultAddFamliyDialog_ViewBinding implements Unbinder {
  public DefaultAddFamliyDialog target;

  @UiThread
  public DefaultAddFamliyDialog_ViewBinding(DefaultAddFamliyDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", LinearLayout.class);
    target.meIdentityTv = Utils.findRequiredViewAsType(source, R.id.meIdentityTv, "field 'meIdentityTv'", EditText.class);
    target.heIdentityTv = Utils.findRequiredViewAsType(source, R.id.heIdentityTv, "field 'heIdentityTv'", EditText.class);
    target.colseTv = Utils.findRequiredViewAsType(source, R.id.colseTv, "field 'colseTv'", ImageView.class);
    target.defaultDialogConfirmTv = Utils.findRequiredViewAsType(source, R.id.defaultDialogConfirmTv, "field 'defaultDialogConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultAddFamliyDialog target = this.target;
    // The target is cleared before the fields are, so a second unbind call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.meIdentityTv = null;
    target.heIdentityTv = null;
    target.colseTv = null;
    target.defaultDialogConfirmTv = null;
  }
}
