/*
 * Butter Knife binding for UpdateUserBaseActivity. The constructor finds each required view,
 * assigns it to the activity's field, and on the four clickable ones installs a debouncing
 * listener that forwards to the activity's onClick. It keeps those four views so unbind can detach
 * their listeners. unbind clears every bound field and listener, and throws if called a second
 * time.
 */
package com.qualezo.family.me.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;
import com.qualezo.family.tools.view.CircleImageView;

public class UpdateUserBaseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Null marks the bindings as cleared.
   */
  public UpdateUserBaseActivity target;

  /**
   * This and the next three fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  public View titleBlackView;

  public View nickView;

  public View headLayoutView;

  public View saveSubmitView;

  @UiThread
  public UpdateUserBaseActivity_ViewBinding(final UpdateUserBaseActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with an error naming this field and method. castView then checks the
    // view's type.
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The nickname field also gets a click listener, matching its id in the activity's OnClick
    // list.
    view = Utils.findRequiredView(source, R.id.nick_ed, "field 'nickEd' and method 'onClick'");
    target.nickEd = Utils.castView(view, R.id.nick_ed, "field 'nickEd'", EditText.class);
    nickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The avatar image and, below, the toolbar take no clicks, so each is found and typed in one
    // call.
    target.meUserHeadIv = Utils.findRequiredViewAsType(source, R.id.me_user_head_iv, "field 'meUserHeadIv'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.me_user_head_layout, "field 'meUserHeadLayout' and method 'onClick'");
    target.meUserHeadLayout = Utils.castView(view, R.id.me_user_head_layout, "field 'meUserHeadLayout'", RelativeLayout.class);
    headLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.save_submit_tv, "field 'saveSubmitTv' and method 'onClick'");
    target.saveSubmitTv = Utils.castView(view, R.id.save_submit_tv, "field 'saveSubmitTv'", TextView.class);
    saveSubmitView = view;
    // The save button's clicks are debounced like the others, so a quick double tap triggers only
    // one update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserBaseActivity target = this.target;
    // Checking first means a repeated unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.nickEd = null;
    target.meUserHeadIv = null;
    target.meUserHeadLayout = null;
    target.toolbar = null;
    target.saveSubmitTv = null;

    // Each listener is detached before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    nickView.setOnClickListener(null);
    nickView = null;
    headLayoutView.setOnClickListener(null);
    headLayoutView = null;
    saveSubmitView.setOnClickListener(null);
    saveSubmitView = null;
  }
}
