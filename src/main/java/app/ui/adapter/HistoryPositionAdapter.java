/*
 * Shows a timeline of past positions with date, address and formatted stay time. It draws
 * connector views between rows and blurs the address and stay time of items marked as blurred.
 */
package app.ui.adapter;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.HistoryPositionResponse;

import app.session.TimeUtils;

import java.util.List;

public class HistoryPositionAdapter extends BaseQuickAdapter<HistoryPositionResponse, BaseViewHolder> {

    public HistoryPositionAdapter(int layoutResId, @Nullable List<HistoryPositionResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryPositionResponse item) {
        helper.setText(R.id.date_time, item.getLast_up_date());
        helper.setText(R.id.address_detail, item.getPosition());
        helper.setText(R.id.stay_time, TimeUtils.formatDuration(item.getStay_time()));
        // With more than one row, all four connectors are first shown again, because a recycled
        // row may carry views hidden for another position. Then the first row hides its lower
        // connector view and up arrow, the last row hides its down arrow and upper view, and
        // middle rows hide the down arrow. A single row keeps its layout defaults.
        if (getData().size() > 1) {
            setNavigationVisible(helper);
            if (helper.getLayoutPosition() == 0) {
                helper.setVisible(R.id.down_view, false);
                helper.setGone(R.id.up_navigation_iv, false);
            } else if (getItemCount() - 1 == helper.getLayoutPosition()) {
                helper.setGone(R.id.down_navigation_iv, false);
                helper.setVisible(R.id.up_view, false);
            } else {
                helper.setGone(R.id.down_navigation_iv, false);
            }
        }

        if (item.getIsBlur()) {
            TextView addressDetail = helper.getView(R.id.address_detail);
            // Blur mask filters need a software layer to draw. The radius is a third of the text
            // size, so 42 px text blurs with a 14 px radius, and both text views share the same
            // filter.
            addressDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            float textSize = addressDetail.getTextSize();
            float radius = textSize / 3;
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            addressDetail.getPaint().setMaskFilter(filter);

            TextView timeDetail = helper.getView(R.id.stay_time);
            timeDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            timeDetail.getPaint().setMaskFilter(filter);
        } else {
            // A recycled row may still carry an earlier item's blur.
            ((TextView) helper.getView(R.id.address_detail)).getPaint().setMaskFilter(null);
            ((TextView) helper.getView(R.id.stay_time)).getPaint().setMaskFilter(null);
        }
    }

    public final void setNavigationVisible(BaseViewHolder helper) {
        helper.setVisible(R.id.down_view, true);
        helper.setVisible(R.id.up_navigation_iv, true);
        helper.setVisible(R.id.down_navigation_iv, true);
        helper.setVisible(R.id.up_view, true);
    }
}
