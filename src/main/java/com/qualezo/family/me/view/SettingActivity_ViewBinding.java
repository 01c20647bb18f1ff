/*
 * Butter Knife binding for SettingActivity. The constructor looks up each required view in the
 * source and assigns it to the activity's fields. On the five clickable views it installs a
 * debouncing listener that forwards to the activity's onClick, and keeps a reference to each so
 * unbind can detach it. unbind clears the activity's fields and those listeners, and may run only
 * once.
 */
package com.qualezo.family.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  public SettingActivity target;

  /**
   * This and the next four fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  public View titleBlackView;

  public View agreementView;

  public View privacyView;

  public View exitUserView;

  public View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with a message built from this description. castView then
    // checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title takes no clicks, so it is found and typed in one call and no reference is stored.
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_agreement_tv, "field 'setAgreementTv' and method 'onClick'");
    target.setAgreementTv = Utils.castView(view, R.id.set_agreement_tv, "field 'setAgreementTv'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_privacy_tv, "field 'setPrivacyTv' and method 'onClick'");
    target.setPrivacyTv = Utils.castView(view, R.id.set_privacy_tv, "field 'setPrivacyTv'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_exituser_tv, "field 'setExituserTv' and method 'onClick'");
    target.setExituserTv = Utils.castView(view, R.id.set_exituser_tv, "field 'setExituserTv'", TextView.class);
    exitUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_logout_tv, "field 'setLogoutTv' and method 'onClick'");
    target.setLogoutTv = Utils.castView(view, R.id.set_logout_tv, "field 'setLogoutTv'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound as a plain View, with no cast.
    target.setExituserLine = Utils.findRequiredView(source, R.id.set_exituser_line, "field 'setExituserLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.setAgreementTv = null;
    target.setPrivacyTv = null;
    target.setExituserTv = null;
    target.setLogoutTv = null;
    target.setExituserLine = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // forwarding listeners.
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    exitUserView.setOnClickListener(null);
    exitUserView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
