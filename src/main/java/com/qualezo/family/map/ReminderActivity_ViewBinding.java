/*
 * Binds the activity's title, back and add views from its layout and connects the back and add
 * views to onViewClicked through debouncing click listeners. Each view is looked up by id and cast
 * to its field type, failing if it is absent or of another type. The clickable views are also kept
 * here so unbind can remove their listeners.
 */
package com.qualezo.family.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class ReminderActivity_ViewBinding implements Unbinder {
  public ReminderActivity target;

  public View titleBlackView;

  public View tvAddView;

  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onViewClicked'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    // Kept so unbind can detach the listener after the activity's own field has been set to null.
    titleBlackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not finish or navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.tvAdd = null;

    // The listeners hold the activity, so they are removed to stop the views from keeping it
    // referenced.
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
