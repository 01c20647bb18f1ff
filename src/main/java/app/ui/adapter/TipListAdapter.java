/*
 * Lists search tips, with each tip's name in one view and, in another, its district followed
 * directly by its address with no separator.
 */
package app.ui.adapter;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;

import java.util.List;

public class TipListAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public TipListAdapter(int layoutResId, @Nullable List<Tip> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.position_name, item.getName());
        helper.setText(R.id.position_address, item.getDistrict() + item.getAddress());
    }
}
