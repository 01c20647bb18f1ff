package app.ui.adapter;

import androidx.annotation.Nullable;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.family.R;

import java.util.List;

public class TipListAdapter extends BaseQuickAdapter<Tip, d.j.a.a.a.a> {

    public TipListAdapter(int layoutResId, @Nullable List<Tip> data) {
        super(layoutResId, data);
    }

    @Override
    public void i(d.j.a.a.a.a helper, Tip item) {
        helper.i(R.id.position_name, item.getName());
        helper.i(R.id.position_address, item.getDistrict() + item.getAddress());
    }
}
