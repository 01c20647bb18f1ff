package app.ui.adapter;

import android.graphics.BlurMaskFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.family.R;
import com.qualezo.family.bean.HistoryPositionResponse;

import app.session.TimeUtils;

import java.util.List;

public class HistoryPositionAdapter extends BaseQuickAdapter<HistoryPositionResponse, d.j.a.a.a.a> {

    public HistoryPositionAdapter(int layoutResId, @Nullable List<HistoryPositionResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void i(d.j.a.a.a.a helper, HistoryPositionResponse item) {
        helper.i(R.id.date_time, item.getLast_up_date());
        helper.i(R.id.address_detail, item.getPosition());
        helper.i(R.id.stay_time, TimeUtils.formatDuration(item.getStay_time()));
        if (getData().size() > 1) {
            setNavigationVisible(helper);
            if (helper.getLayoutPosition() == 0) {
                helper.j(R.id.down_view, false);
                helper.h(R.id.up_navigation_iv, false);
            } else if (getItemCount() - 1 == helper.getLayoutPosition()) {
                helper.h(R.id.down_navigation_iv, false);
                helper.j(R.id.up_view, false);
            } else {
                helper.h(R.id.down_navigation_iv, false);
            }
        }

        if (item.getIsBlur()) {
            TextView addressDetail = helper.e(R.id.address_detail);
            addressDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            float textSize = addressDetail.getTextSize();
            float radius = textSize / 3;
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            addressDetail.getPaint().setMaskFilter(filter);

            TextView timeDetail = helper.e(R.id.stay_time);
            timeDetail.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            timeDetail.getPaint().setMaskFilter(filter);
        }
    }

    public final void setNavigationVisible(d.j.a.a.a.a helper) {
        helper.j(R.id.down_view, true);
        helper.j(R.id.up_navigation_iv, true);
        helper.j(R.id.down_navigation_iv, true);
        helper.j(R.id.up_view, true);
    }
}
