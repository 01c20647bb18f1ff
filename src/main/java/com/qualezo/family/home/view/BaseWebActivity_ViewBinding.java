/*
 * Binds BaseWebActivity's title icon, title text and WebView from a layout root by id. The back
 * icon gets a click listener that forwards to target.onClick. unbind clears the fields and that
 * listener exactly once.
 */
package com.qualezo.family.home.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  public BaseWebActivity target;

  /**
   * Kept so unbind can remove the back icon's click listener.
   */
  public View titleBlackView;

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleBlackIv, "field 'titleBlackIv' and method 'onClick'");
    // castView reuses the view already found for the listener rather than searching the layout
    // again.
    target.titleBlackIv = Utils.castView(view, R.id.titleBlackIv, "field 'titleBlackIv'", ImageView.class);
    titleBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleNameTv = Utils.findRequiredViewAsType(source, R.id.titleNameTv, "field 'titleNameTv'", TextView.class);
    target.baseWebview = Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'baseWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBlackIv = null;
    target.titleNameTv = null;
    target.baseWebview = null;

    titleBlackView.setOnClickListener(null);
    titleBlackView = null;
  }
}
