/*
 * Assigns the nine views of a RefundApplyActivity layout to the activity's fields by id and clears
 * them again in unbind. None gets a listener here, since the activity registers its own clicks.
 * The constructor needs every id present in source with the requested type, and unbind may be
 * called only once.
 */
package com.qualezo.family.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; its null value is what makes a repeat unbind throw.
   */
  public RefundApplyActivity target;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target, View source) {
    this.target = target;

    target.titleBlackIv = Utils.findRequiredViewAsType(source, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRefundInstruction = Utils.findRequiredViewAsType(source, R.id.tv_refund_instruction, "field 'tvRefundInstruction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails on the check above instead of clearing again.
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.etReason = null;
    target.tvCount = null;
    target.etDescription = null;
    target.image = null;
    target.tvSubmit = null;
    target.tvRight = null;
    target.tvRefundInstruction = null;
  }
}
