package com.qualezo.family.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds DetailsSettingActivity views by id. Every view is required, so a layout without one of
 * these ids fails at bind time. The four clickable views are kept in fields so unbind can detach
 * their listeners.
 */
public class DetailsSettingActivity_ViewBinding implements Unbinder {
  public DetailsSettingActivity target;

  public View viewTitleBlackIv;

  public View viewLoadFrequencyTv;

  public View viewLoadUnbindTv;

  public View viewUpdateRemarkTv;

  @UiThread
  public DetailsSettingActivity_ViewBinding(final DetailsSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131231769, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, 2131231769, "field 'titleBlackIv'", ImageView.class);
    viewTitleBlackIv = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All four views call the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, 2131231771, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131231344, "field 'loadFrequencyTv' and method 'onClick'");
    target.loadFrequencyTv = Utils.castView(view, 2131231344, "field 'loadFrequencyTv'", TextView.class);
    viewLoadFrequencyTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131231348, "field 'loadUnbindTv' and method 'onClick'");
    target.loadUnbindTv = Utils.castView(view, 2131231348, "field 'loadUnbindTv'", TextView.class);
    viewLoadUnbindTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131232239, "field 'updateRemarkTv' and method 'onClick'");
    target.updateRemarkTv = Utils.castView(view, 2131232239, "field 'updateRemarkTv'", TextView.class);
    viewUpdateRemarkTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvManageMe gets no click binding here; its throttled listener is set in setupToolbar.
    target.tvManageMe = Utils.findRequiredViewAsType(source, 2131232154, "field 'tvManageMe'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, 2131232266, "field 'viewLine'");
    target.viewLine1 = Utils.findRequiredView(source, 2131232267, "field 'viewLine1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsSettingActivity target = this.target;
    // unbind works once; a second call throws.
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

    // Listeners are cleared so the views stop calling into the released activity.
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
