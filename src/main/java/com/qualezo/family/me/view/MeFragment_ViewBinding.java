/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it on the fragment, and sends clicks from twelve of those views to the fragment's single
 * onClick(View). The binding keeps its own reference to every clickable view so that unbind can
 * detach those listeners later. The constructor runs on the UI thread against a layout that
 * already exists, and unbind may run once. After that the fragment's bound fields are null and the
 * views no longer call back into it.
 */
package com.qualezo.family.me.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;
import com.qualezo.family.tools.view.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to reject a second call.
   */
  public MeFragment target;

  /**
   * Each of these twelve fields holds one view that got a click listener, kept only so unbind can
   * remove that listener; viewUserItem and viewMenuItem hold views that have no matching fragment
   * field.
   */
  public View viewUserLayout;

  public View viewUserItem;

  public View viewProblems;

  public View viewVersionUpdate;

  public View viewMoreSetting;

  public View viewVipLayout;

  public View viewVipHelp;

  public View viewHelp;

  public View viewOnlineKefu;

  public View viewVipTemp;

  public View viewBackMoney;

  public View viewMenuItem;

  /**
   * Stops with an exception as soon as an id is absent from source or a view has a type other than
   * the one asked for, so the layout must contain every view listed here with that type.
   */
  @UiThread
  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, then cast for the fragment field
    // and kept for unbind.
    View view;
    target.meUserHeadIv = Utils.findRequiredViewAsType(source, R.id.me_user_head_iv, "field 'meUserHeadIv'", CircleImageView.class);
    target.meUserNameTv = Utils.findRequiredViewAsType(source, R.id.me_user_name_tv, "field 'meUserNameTv'", TextView.class);
    // The quoted description only feeds the error message when the lookup fails; it has no effect
    // on the binding itself.
    view = Utils.findRequiredView(source, R.id.me_uesr_layout, "field 'meUesrLayout' and method 'onClick'");
    target.meUesrLayout = Utils.castView(view, R.id.me_uesr_layout, "field 'meUesrLayout'", RelativeLayout.class);
    viewUserLayout = view;
    // The debouncing listener lets one click through and ignores further clicks until it
    // re-enables, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same method, so MeFragment.onClick receives the clicked
        // view and has to tell the views apart itself, for example by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_layout, "field 'vipLayout' and method 'onClick'");
    target.vipLayout = Utils.castView(view, R.id.vip_layout, "field 'vipLayout'", ConstraintLayout.class);
    viewVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_problems_tv, "field 'meProblemsTv' and method 'onClick'");
    target.meProblemsTv = Utils.castView(view, R.id.me_problems_tv, "field 'meProblemsTv'", TextView.class);
    viewProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_version_update_tv, "field 'meVersionUpdateTv' and method 'onClick'");
    target.meVersionUpdateTv = Utils.castView(view, R.id.me_version_update_tv, "field 'meVersionUpdateTv'", TextView.class);
    viewVersionUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_moresetting_tv, "field 'meMoresettingTv' and method 'onClick'");
    target.meMoresettingTv = Utils.castView(view, R.id.me_moresetting_tv, "field 'meMoresettingTv'", TextView.class);
    viewMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only assigned, with no listener, so unbind clears them from the fragment but
    // has nothing to detach.
    target.meUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.me_user_phone_tv, "field 'meUserPhoneTv'", TextView.class);
    target.openVipTv = Utils.findRequiredViewAsType(source, R.id.open_vip_tv, "field 'openVipTv'", TextView.class);
    target.vipContentTv = Utils.findRequiredViewAsType(source, R.id.vip_content_tv, "field 'vipContentTv'", TextView.class);
    target.vipTimeTv = Utils.findRequiredViewAsType(source, R.id.vip_time_tv, "field 'vipTimeTv'", TextView.class);
    target.adViewGroup = Utils.findRequiredViewAsType(source, R.id.adViewGroup, "field 'adViewGroup'", RelativeLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", RelativeLayout.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.me_help_layout, "field 'helpLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_vip_help, "field 'img_vip_help' and method 'onClick'");
    target.img_vip_help = Utils.castView(view, R.id.img_vip_help, "field 'img_vip_help'", ImageView.class);
    viewVipHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_help_tv, "field 'meHelpTv' and method 'onClick'");
    target.meHelpTv = Utils.castView(view, R.id.me_help_tv, "field 'meHelpTv'", TextView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_user_online_kefu, "field 'me_user_online_kefu' and method 'onClick'");
    target.me_user_online_kefu = Utils.castView(view, R.id.me_user_online_kefu, "field 'me_user_online_kefu'", TextView.class);
    viewOnlineKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_user_back_money, "field 'me_user_back_money' and method 'onClick'");
    target.me_user_back_money = Utils.castView(view, R.id.me_user_back_money, "field 'me_user_back_money'", TextView.class);
    viewBackMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.me_rl_vip_temp, "field 'me_rl_vip_temp' and method 'onClick'");
    target.me_rl_vip_temp = Utils.castView(view, R.id.me_rl_vip_temp, "field 'me_rl_vip_temp'", RelativeLayout.class);
    viewVipTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click alone: no fragment field receives this view, so only viewUserItem keeps
    // a reference to it.
    view = Utils.findRequiredView(source, R.id.me_user_feedback_tv, "method 'onClick'");
    viewUserItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_authority_check_tv, "method 'onClick'");
    viewMenuItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment keeps its view references and the
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind ends here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any repeated call sees the bindings as already
    // released.
    this.target = null;

    // Nulling the fragment's fields lets the old views be released while the fragment object
    // itself lives on.
    target.meUserHeadIv = null;
    target.meUserNameTv = null;
    target.meUesrLayout = null;
    target.vipLayout = null;
    target.meProblemsTv = null;
    target.meVersionUpdateTv = null;
    target.meMoresettingTv = null;
    target.meUserPhoneTv = null;
    target.openVipTv = null;
    target.vipContentTv = null;
    target.vipTimeTv = null;
    target.adViewGroup = null;
    target.adView = null;
    target.helpLayout = null;
    target.img_vip_help = null;
    target.meHelpTv = null;
    target.tvTip = null;
    target.me_user_online_kefu = null;
    target.me_user_back_money = null;
    target.viewLine = null;
    target.me_rl_vip_temp = null;

    // Each anonymous listener captures the fragment, so removing it matters: left in place, a view
    // would keep calling into, and holding, a fragment that no longer owns it.
    viewUserLayout.setOnClickListener(null);
    viewUserLayout = null;
    viewVipLayout.setOnClickListener(null);
    viewVipLayout = null;
    viewProblems.setOnClickListener(null);
    viewProblems = null;
    viewVersionUpdate.setOnClickListener(null);
    viewVersionUpdate = null;
    viewMoreSetting.setOnClickListener(null);
    viewMoreSetting = null;
    viewVipHelp.setOnClickListener(null);
    viewVipHelp = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewOnlineKefu.setOnClickListener(null);
    viewOnlineKefu = null;
    viewBackMoney.setOnClickListener(null);
    viewBackMoney = null;
    viewVipTemp.setOnClickListener(null);
    viewVipTemp = null;
    // These two views were never stored on the fragment, so this is the only cleanup they get.
    viewUserItem.setOnClickListener(null);
    viewUserItem = null;
    viewMenuItem.setOnClickListener(null);
    viewMenuItem = null;
  }
}
