/*
 * Binds AddReminderActivity's views: the constructor looks up the two text views by id and stores
 * them in the activity's fields, then gives the close, search and more views a debounced click
 * listener that forwards each click to onViewClicked. unbind reverses this by nulling the
 * activity's fields and detaching the listeners, and it may be called only once.
 */
package com.qualezo.family.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class AddReminderActivity_ViewBinding implements Unbinder {
  public AddReminderActivity activity;

  public View view;

  public View view1;

  public View view2;

  @UiThread
  public AddReminderActivity_ViewBinding(final AddReminderActivity activity, View source) {
    this.activity = activity;

    activity.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    activity.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // findRequiredView throws if the id is not found under source; the description string names
    // the member in that error.
    view = Utils.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(source, R.id.setting_search_view, "method 'onViewClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReminderActivity activity = this.activity;
    // A second unbind finds the activity reference already cleared and throws instead of silently
    // doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleNameTv = null;
    activity.tvAddress = null;

    view.setOnClickListener(null);
    view = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
