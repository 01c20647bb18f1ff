/*
 * Binds HelpSupplementActivity's three view fields by id and forwards taps on the back arrow and
 * the acknowledge text to its onClick. unbind nulls the fields, then removes both listeners
 * through the two stored View fields. Calling it twice throws IllegalStateException.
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

public class HelpSupplementActivity_ViewBinding implements Unbinder {
  public HelpSupplementActivity target;

  public View titleBlackView;

  public View konwView;

  /**
   * A missing id, or a view that is not an ImageView or TextView as stated, throws during
   * construction. After that, every field holds a view until unbind.
   */
  @UiThread
  public HelpSupplementActivity_ViewBinding(HelpSupplementActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_black_iv, "field 'titleBlackIv' and method 'onClick'");
    target.titleBlackIv = Utils.castView(view, R.id.title_black_iv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    // The listener captures the activity, so the activity stays reachable from this view until
    // unbind detaches it. Quick repeated taps are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'titleNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.konw_tv, "field 'konwTv' and method 'onClick'");
    target.konwTv = Utils.castView(view, R.id.konw_tv, "field 'konwTv'", TextView.class);
    konwView = view;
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
    HelpSupplementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.konwTv = null;

    // Listeners are removed before the stored views are dropped, so neither view keeps a path back
    // to the activity.
    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
    konwView.setOnClickListener(null);
    konwView = null;
  }
}
