/*
 * Binds address labels to a list, showing each label's text and switching its background and text
 * color by whether the label is selected.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.AddressLabel;

import java.util.List;

public class AddressLabelAdapter extends BaseQuickAdapter<AddressLabel, BaseViewHolder> {
    public AddressLabelAdapter(int layoutResId, @Nullable List<AddressLabel> data) {
        super(layoutResId, data);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, AddressLabel item) {
        TextView labelName = helper.getView(R.id.label_name);
        // A one-character label gets a space on each side, so "A" shows as " A ", which widens its
        // chip; longer labels are shown as they are.
        if (item.getLabel().length() == 1) {
            labelName.setText(String.format(" %s ", item.getLabel()));
        } else {
            labelName.setText(item.getLabel());
        }
        // Both branches set the background and the color, so a recycled row never keeps the
        // previous item's selection look.
        if (item.isSelect()) {
            labelName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_address_label_select));
            labelName.setTextColor(mContext.getResources().getColor(R.color.color_00ca9e));
        } else {
            labelName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_address_label_unselected));
            labelName.setTextColor(mContext.getResources().getColor(R.color.color_323232));
        }
    }
}
