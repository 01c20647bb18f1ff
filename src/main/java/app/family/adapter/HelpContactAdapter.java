/*
 * Binds each help contact entry to a row by putting its contact name into the tv_fm_phone text
 * view.
 */
package app.family.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.HelpContactBean;

import java.util.List;

public class HelpContactAdapter extends BaseQuickAdapter<HelpContactBean,
        BaseViewHolder> {

    public HelpContactAdapter(int layoutResId, @Nullable List<HelpContactBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HelpContactBean item) {
        TextView tv_phone = helper.itemView.findViewById(R.id.tv_fm_phone);
        // Appending an empty string turns a null name into the text "null" instead of passing null
        // to setText.
        tv_phone.setText(item.getLinkman_name()+"");
    }
}
