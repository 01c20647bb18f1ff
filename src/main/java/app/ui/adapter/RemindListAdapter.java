package app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.family.R;
import com.qualezo.family.bean.RemindListResponse;

import java.util.List;

public class RemindListAdapter extends BaseQuickAdapter<RemindListResponse, d.j.a.a.a.a> {

    public RemindListAdapter(int layoutResId, @Nullable List<RemindListResponse> data) {
        super(layoutResId, data);
    }

    @Override
    public void i(d.j.a.a.a.a helper, RemindListResponse item) {
        helper.i(R.id.label_name, item.getLabel_name());
        helper.i(R.id.address_detail, item.getPosition());
        helper.c(R.id.edit_item);
        helper.c(R.id.delete_item);
    }
}
