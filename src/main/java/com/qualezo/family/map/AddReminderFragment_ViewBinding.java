/*
 * Binds AddReminderFragment's views from the given root view: seven widgets are looked up by id
 * and stored in its fields, and the more, close and search views get debounced click listeners
 * that forward to onViewClicked. unbind nulls every bound field and detaches the three listeners,
 * leaving the fragment with no view references; calling it a second time throws.
 */
package com.qualezo.family.map;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class AddReminderFragment_ViewBinding implements Unbinder {
  public AddReminderFragment fragment;

  public View view;

  public View view1;

  public View view2;

  @UiThread
  public AddReminderFragment_ViewBinding(final AddReminderFragment fragment, View source) {
    this.fragment = fragment;

    fragment.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    fragment.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_more is both a bound field and a click target, so it is found once as a plain View and
    // then cast to TextView rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    fragment.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    // These four views get no click binding here; the fragment attaches its own listeners to
    // tvSave, cbEnter and cbLeave.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    fragment.cbEnter = Utils.findRequiredViewAsType(source, R.id.cb_enter, "field 'cbEnter'", CheckBox.class);
    fragment.cbLeave = Utils.findRequiredViewAsType(source, R.id.cb_leave, "field 'cbLeave'", CheckBox.class);
    view1 = Utils.findRequiredView(source, R.id.close_view, "method 'onViewClicked'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
    view2 = Utils.findRequiredView(source, R.id.setting_search_view, "method 'onViewClicked'");
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReminderFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The fragment reference is cleared first, so any later unbind finds it null and throws at the
    // check above.
    this.fragment = null;

    fragment.titleNameTv = null;
    fragment.tvAddress = null;
    fragment.tvMore = null;
    fragment.recyclerView = null;
    fragment.tvSave = null;
    fragment.cbEnter = null;
    fragment.cbLeave = null;

    view.setOnClickListener(null);
    view = null;
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
