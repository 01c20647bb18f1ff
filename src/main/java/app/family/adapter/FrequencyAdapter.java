package app.family.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.family.R;
import com.qualezo.family.bean.Frequency;

import java.util.List;

/**
 * Each row passes the item's name (to tv_fm_phone) and its select flag (to iv_device_del) to the
 * holder.
 */
public class FrequencyAdapter extends BaseQuickAdapter<Frequency,
        d.j.a.a.a.a> {

    public FrequencyAdapter(int layoutResId, @Nullable List<Frequency> data) {
        super(layoutResId, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(d.j.a.a.a.a helper, Frequency item) {
        helper.i(R.id.tv_fm_phone,item.getName());
        helper.j(R.id.iv_device_del, item.isSelect());
    }
}
