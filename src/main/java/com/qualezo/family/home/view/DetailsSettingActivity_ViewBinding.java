/*
 * Binds DetailsSettingActivity's annotated fields to views found in a layout and sends clicks on
 * four of them to the activity's onClick. The constructor looks up each id in source and assigns
 * the matching field. Each clickable view is also kept in a field of this class, so unbind can
 * remove its listener after the target's fields are cleared. Unbind can run once; a second call
 * throws.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.qualezo.family.R;

public class DetailsSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  public DetailsSettingActivity target;

  /**
   * Held separately from the target's field so the listener can still be removed after unbind
   * nulls that field.
   */
  public View viewTitleBlackIv;

  public View viewLoadFrequencyTv;

  public View viewLoadUnbindTv;

  public View viewUpdateRemarkTv;

  @UiThread
  public DetailsSettingActivity_ViewBinding(final DetailsSettingActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws, and the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    viewTitleBlackIv = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, then passes the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click binding are looked up and cast in a single call.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.load_frequency_tv, "field 'loadFrequencyTv' and method 'onClick'");
    target.loadFrequencyTv = Utils.castView(view, R.id.load_frequency_tv, "field 'loadFrequencyTv'", TextView.class);
    viewLoadFrequencyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.load_unbind_tv, "field 'loadUnbindTv' and method 'onClick'");
    target.loadUnbindTv = Utils.castView(view, R.id.load_unbind_tv, "field 'loadUnbindTv'", TextView.class);
    viewLoadUnbindTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_remark_tv, "field 'updateRemarkTv' and method 'onClick'");
    target.updateRemarkTv = Utils.castView(view, R.id.update_remark_tv, "field 'updateRemarkTv'", TextView.class);
    viewUpdateRemarkTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvManageMe gets no click binding here; its throttled listener is set in setupToolbar.
    target.tvManageMe = Utils.findRequiredViewAsType(source, R.id.tv_manage_me, "field 'tvManageMe'", TextView.class);
    // Bound as a plain View, so no cast to a widget type is needed.
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, R.id.viewLine1, "field 'viewLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsSettingActivity target = this.target;
    // Reading target first lets a repeated unbind fail before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.loadFrequencyTv = null;
    target.loadUnbindTv = null;
    target.updateRemarkTv = null;
    target.tvManageMe = null;
    target.viewLine = null;
    target.viewLine1 = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, then the view
    // references themselves are released.
    viewTitleBlackIv.setOnClickListener(null);
    viewTitleBlackIv = null;
    viewLoadFrequencyTv.setOnClickListener(null);
    viewLoadFrequencyTv = null;
    viewLoadUnbindTv.setOnClickListener(null);
    viewLoadUnbindTv = null;
    viewUpdateRemarkTv.setOnClickListener(null);
    viewUpdateRemarkTv = null;
  }
}
