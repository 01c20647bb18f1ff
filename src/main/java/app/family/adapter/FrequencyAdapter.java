/*
 * Binds each Frequency entry to a row that shows its name, with the iv_device_del icon shown only
 * for entries whose isSelect is true.
 */
package app.family.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.Frequency;

import java.util.List;

public class FrequencyAdapter extends BaseQuickAdapter<Frequency,
        BaseViewHolder> {

    public FrequencyAdapter(int layoutResId, @Nullable List<Frequency> data) {
        super(layoutResId, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, Frequency item) {
        helper.setText(R.id.tv_fm_phone,item.getName());
        // Visibility is set on every bind, so a recycled row never keeps the icon state of its
        // previous entry.
        helper.setVisible(R.id.iv_device_del, item.isSelect());
    }
}
