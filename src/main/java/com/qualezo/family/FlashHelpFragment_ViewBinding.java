/*
 * The constructor finds the five TextViews in the inflated layout and stores them in the
 * fragment's fields. It also sets debounced click listeners on the torch and SOS views, which pass
 * clicks to onClick. unbind undoes this once, clearing the fields and the listeners.
 */
package com.qualezo.family;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlashHelpFragment_ViewBinding implements Unbinder {
  public FlashHelpFragment target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  public View openFlashTvView;

  public View sosFlashTvView;

  @UiThread
  public FlashHelpFragment_ViewBinding(final FlashHelpFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.open_flash_tv, "field 'openFlashTv' and method 'onClick'");
    target.openFlashTv = Utils.castView(view, R.id.open_flash_tv, "field 'openFlashTv'", TextView.class);
    openFlashTvView = view;
    // Drops a repeated click that arrives before the first one has been handled, so one tap
    // toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sos_flash_tv, "field 'sosFlashTv' and method 'onClick'");
    target.sosFlashTv = Utils.castView(view, R.id.sos_flash_tv, "field 'sosFlashTv'", TextView.class);
    sosFlashTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flashTimeTv = Utils.findRequiredViewAsType(source, R.id.flash_time_tv, "field 'flashTimeTv'", TextView.class);
    target.sosFlashStrTv = Utils.findRequiredViewAsType(source, R.id.sos_flash_str_tv, "field 'sosFlashStrTv'", TextView.class);
    target.openFlashStrTv = Utils.findRequiredViewAsType(source, R.id.open_flash_str_tv, "field 'openFlashStrTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashHelpFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openFlashTv = null;
    target.sosFlashTv = null;
    target.flashTimeTv = null;
    target.sosFlashStrTv = null;
    target.openFlashStrTv = null;

    openFlashTvView.setOnClickListener(null);
    openFlashTvView = null;
    sosFlashTvView.setOnClickListener(null);
    sosFlashTvView = null;
  }
}
