/*
 * Binds reminder rows with label name and address, shows the arrive and leave tags by status, and
 * routes edit and delete taps to the adapter's child click listener.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.RemindListResponse;

import java.util.List;

public class RemindListAdapter extends BaseQuickAdapter<RemindListResponse, BaseViewHolder> {

    public RemindListAdapter(int layoutResId, @Nullable List<RemindListResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RemindListResponse item) {
        helper.setText(R.id.label_name, item.getLabel_name());
        helper.setText(R.id.address_detail, item.getPosition());
        // Each tag is shown only when its status is the string "1"; any other value, or null,
        // removes it from the layout.
        helper.setGone(R.id.tv_reach, "1".equals(item.getReach_status()));
        helper.setGone(R.id.tv_leave, "1".equals(item.getLeave_status()));
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_delete);
    }
}
