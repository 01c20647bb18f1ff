/*
 * Connects UpdateFamilyReMarkDialog's view fields to the views of its layout and clears them
 * again. The constructor looks up each id in the given root view and stores the cast result in the
 * dialog's public fields; unbind later sets them back to null.
 */
package com.qualezo.family.tools.dialogUtil;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualezo.family.R;

public class UpdateFamilyReMarkDialog_ViewBinding implements Unbinder {
  public UpdateFamilyReMarkDialog target;

  @UiThread
  public UpdateFamilyReMarkDialog_ViewBinding(UpdateFamilyReMarkDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type, so
    // the layout and the field types must match.
    target.colseTv = Utils.findRequiredViewAsType(source, R.id.colse_tv, "field 'colseTv'", ImageView.class);
    target.titleContentTv = Utils.findRequiredViewAsType(source, R.id.title_content_tv, "field 'titleContentTv'", TextView.class);
    target.updateRemarkTv = Utils.findRequiredViewAsType(source, R.id.update_remark_tv, "field 'updateRemarkTv'", EditText.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.defaultDialogConfirmTv = Utils.findRequiredViewAsType(source, R.id.default_dialog_confirm_tv, "field 'defaultDialogConfirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateFamilyReMarkDialog target = this.target;
    // Clearing target before the fields makes a second unbind call throw rather than repeat
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colseTv = null;
    target.titleContentTv = null;
    target.updateRemarkTv = null;
    target.itemLayout = null;
    target.defaultDialogConfirmTv = null;
  }
}
