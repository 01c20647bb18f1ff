/*
 * Fills HelpContactListActivity's ten annotated view fields with views found by id under a root
 * view. Taps on four of them go to the activity's onClick: the back arrow, both add texts and the
 * SOS animation. unbind nulls the fields, then removes the four listeners through View fields kept
 * for that purpose. A second call to unbind throws.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qualezo.family.R;

public class HelpContactListActivity_ViewBinding implements Unbinder {
  public HelpContactListActivity target;

  /**
   * These four hold the clickable views only so unbind can detach their listeners.
   */
  public View titleBlackView;

  public View addFamilyTv2View;

  public View addFamilyTvView;

  public View helpAllView;

  /**
   * An id missing from source, or a view of the wrong type, throws here. The layout must therefore
   * contain every one of these views.
   */
  @UiThread
  public HelpContactListActivity_ViewBinding(HelpContactListActivity target, View source) {
    this.target = target;

    View view;
    target.dataGroup = Utils.findRequiredViewAsType(source, R.id.data_v, "field 'dataGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    // Each listener captures the activity until unbind clears it. Taps are debounced before they
    // reach onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    target.familyRecy = Utils.findRequiredViewAsType(source, R.id.family_recy, "field 'familyRecy'", RecyclerView.class);
    target.noDataGroup = Utils.findRequiredViewAsType(source, R.id.no_data_v, "field 'noDataGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.add_family_tv2, "field 'addFamilyTv2' and method 'onClick'");
    target.addFamilyTv2 = Utils.castView(view, R.id.add_family_tv2, "field 'addFamilyTv2'", TextView.class);
    addFamilyTv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_family_tv, "field 'addFamilyTv' and method 'onClick'");
    target.addFamilyTv = Utils.castView(view, R.id.add_family_tv, "field 'addFamilyTv'", TextView.class);
    addFamilyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is a required lookup, so addFamilyLayout is non-null from binding until unbind.
    target.addFamilyLayout = Utils.findRequiredViewAsType(source, R.id.add_family_layout, "field 'addFamilyLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.help_all_animation, "field 'helpAllAnimation' and method 'onClick'");
    target.helpAllAnimation = Utils.castView(view, R.id.help_all_animation, "field 'helpAllAnimation'", LottieAnimationView.class);
    helpAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sosIv = Utils.findRequiredViewAsType(source, R.id.sos_iv, "field 'sosIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpContactListActivity target = this.target;
    // Stops a second unbind, whose View fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataGroup = null;
    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.familyRecy = null;
    target.noDataGroup = null;
    target.addFamilyTv2 = null;
    target.addFamilyTv = null;
    target.addFamilyLayout = null;
    target.helpAllAnimation = null;
    target.sosIv = null;

    // Removing each listener drops that view's reference to the activity.
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    addFamilyTv2View.setOnClickListener(null);
    addFamilyTv2View = null;
    addFamilyTvView.setOnClickListener(null);
    addFamilyTvView = null;
    helpAllView.setOnClickListener(null);
    helpAllView = null;
  }
}
