/*
 * Binds AddNotRoutineActivitiy's views from a layout root: each required view is looked up by id
 * and cast into the target's matching field. The back icon and wechat_view get click listeners
 * that forward to target.onClick. unbind reverses this once, nulling the fields and removing both
 * listeners.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class AddNotRoutineActivitiy_ViewBinding implements Unbinder {
  public AddNotRoutineActivitiy target;

  /**
   * Kept so unbind can detach the back icon's listener.
   */
  public View titleBlackView;

  /**
   * wechat_view has no field on the target; this reference exists only to clear its listener in
   * unbind.
   */
  public View wechatView;

  @UiThread
  public AddNotRoutineActivitiy_ViewBinding(final AddNotRoutineActivitiy target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.titleBlackIv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.titleBlackIv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    // Both listeners route into the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    target.mapTopIv = Utils.findRequiredViewAsType(source, R.id.map_top_iv, "field 'mapTopIv'", ImageView.class);
    target.inputPhoneEd = Utils.findRequiredViewAsType(source, R.id.inputPhoneEd, "field 'inputPhoneEd'", EditText.class);
    target.inputNameEd = Utils.findRequiredViewAsType(source, R.id.inputNameEd, "field 'inputNameEd'", EditText.class);
    target.defaultDialogConfirmTv = Utils.findRequiredViewAsType(source, R.id.default_dialog_confirm_tv, "field 'defaultDialogConfirmTv'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.getPhonelistTv = Utils.findRequiredViewAsType(source, R.id.get_phonelist_tv, "field 'getPhonelistTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechat_view, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotRoutineActivitiy target = this.target;
    // A second unbind throws here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.mapTopIv = null;
    target.inputPhoneEd = null;
    target.inputNameEd = null;
    target.defaultDialogConfirmTv = null;
    target.tvTip = null;
    target.getPhonelistTv = null;

    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
