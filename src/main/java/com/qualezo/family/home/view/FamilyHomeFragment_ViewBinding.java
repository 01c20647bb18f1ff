/*
 * Binds a FamilyHomeFragment's view fields to views found by id under a root view, and sends taps
 * on seven of those views to the fragment's onClick. The constructor does every lookup and
 * listener hookup in one pass. unbind undoes that work: it nulls the fragment's fields, then
 * detaches each listener through the View fields this class keeps. Construction must come before
 * any use of the fragment's fields, and unbind may run only once.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qualezo.family.R;

public class FamilyHomeFragment_ViewBinding implements Unbinder {
  public FamilyHomeFragment target;

  /**
   * Each of the seven View fields holds a view that got a click listener. It is kept only so
   * unbind can remove that listener; nothing else here reads it.
   */
  public View addFamilyView;

  public View useView;

  public View toggleAppView;

  public View addSubmitView;

  public View clickViewF;

  public View clickViewG;

  public View clickViewH;

  /**
   * Each required lookup throws if the id is absent from source, and each cast throws if the view
   * is not the stated type. A layout missing any of these views therefore fails at bind time
   * instead of leaving a null field. The string argument only names the field or method in that
   * error message.
   */
  @UiThread
  public FamilyHomeFragment_ViewBinding(final FamilyHomeFragment target, View source) {
    this.target = target;

    View view;
    target.familyAppTitleTv = Utils.findRequiredViewAsType(source, R.id.family_app_title_tv, "field 'familyAppTitleTv'", TextView.class);
    target.familyRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'familyRecy'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.add_family_tv, "field 'addFamilyTv' and method 'onClick'");
    target.addFamilyTv = Utils.castView(view, R.id.add_family_tv, "field 'addFamilyTv'", LottieAnimationView.class);
    addFamilyView = view;
    // The listener captures target, so the fragment stays reachable from this view until unbind
    // removes the listener. The debouncing base class drops repeated taps that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.add_family_hand = Utils.findRequiredViewAsType(source, R.id.add_family_hand, "field 'add_family_hand'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.use_tv, "field 'useTv' and method 'onClick'");
    target.useTv = Utils.castView(view, R.id.use_tv, "field 'useTv'", TextView.class);
    useView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_app_tv, "field 'toggleAppTv' and method 'onClick'");
    target.toggleAppTv = Utils.castView(view, R.id.toggle_app_tv, "field 'toggleAppTv'", TextView.class);
    toggleAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dataGroup = Utils.findRequiredViewAsType(source, R.id.group_data, "field 'dataGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.add_submit_tv, "field 'addSubmitTv' and method 'onClick'");
    target.addSubmitTv = Utils.castView(view, R.id.add_submit_tv, "field 'addSubmitTv'", TextView.class);
    addSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noDataGroup = Utils.findRequiredViewAsType(source, R.id.group_no_data, "field 'noDataGroup'", Group.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'topLayout'", LinearLayout.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SwipeRefreshLayout.class);
    // The last three views are click targets only. No fragment field receives them, so clickViewF,
    // clickViewG and clickViewH are their only references.
    view = Utils.findRequiredView(source, R.id.scan_one_scan_btn, "method 'onClick'");
    clickViewF = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onClick'");
    clickViewG = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_for_help_btn, "method 'onClick'");
    clickViewH = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyHomeFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyAppTitleTv = null;
    target.familyRecy = null;
    target.addFamilyTv = null;
    target.add_family_hand = null;
    target.useTv = null;
    target.toggleAppTv = null;
    target.dataGroup = null;
    target.addSubmitTv = null;
    target.noDataGroup = null;
    target.topLayout = null;
    target.smartRefresh = null;

    // The stored Views are still set at this point, because only the fragment's fields were
    // cleared above. Each one is detached from its listener and then dropped.
    addFamilyView.setOnClickListener(null);
    addFamilyView = null;
    useView.setOnClickListener(null);
    useView = null;
    toggleAppView.setOnClickListener(null);
    toggleAppView = null;
    addSubmitView.setOnClickListener(null);
    addSubmitView = null;
    clickViewF.setOnClickListener(null);
    clickViewF = null;
    clickViewG.setOnClickListener(null);
    clickViewG = null;
    clickViewH.setOnClickListener(null);
    clickViewH = null;
  }
}
