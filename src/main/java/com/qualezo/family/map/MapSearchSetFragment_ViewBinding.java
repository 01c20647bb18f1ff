/*
 * Fills the fragment's six bound view fields from its inflated layout and later clears them again.
 * The constructor looks up each view by id and type; unbind sets the fields and the target to
 * null, so a second unbind throws.
 */
package com.qualezo.family.map;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class MapSearchSetFragment_ViewBinding implements Unbinder {
  public MapSearchSetFragment target;

  @UiThread
  public MapSearchSetFragment_ViewBinding(MapSearchSetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.vbSelect = Utils.findRequiredViewAsType(source, R.id.vb_select, "field 'vbSelect'", ViewStub.class);
    target.rcyResult = Utils.findRequiredViewAsType(source, R.id.rcy_result, "field 'rcyResult'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchSetFragment target = this.target;
    // The target is null after the first unbind, which turns any repeat call into an error instead
    // of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.etAddress = null;
    target.tvSearch = null;
    target.tvMsg = null;
    target.vbSelect = null;
    target.rcyResult = null;
  }
}
