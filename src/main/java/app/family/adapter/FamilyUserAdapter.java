/*
 * Binds a family-member entry to a list row. The row shows the name, the avatar loaded with Glide
 * from a fixed base URL followed by the stored path, the date in the school field, and the last
 * known position or a prompt to view it.
 */
package app.family.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualezo.family.R;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.tools.view.CircleImageView;

import app.session.UserSession;

import java.util.List;

public class FamilyUserAdapter extends BaseQuickAdapter<FamilyUserBean,
        BaseViewHolder> {

    public FamilyUserAdapter(int layoutResId, @Nullable List<FamilyUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FamilyUserBean item) {
        TextView name = helper.itemView.findViewById(R.id.tv_fm_phone);
        name.setText(item.getFamily_name());
        CircleImageView imageView = helper.itemView.findViewById(R.id.person_img);
        // An empty avatar path falls back to the bundled user_log image. Setting that image
        // explicitly also replaces any image left over from a recycled row.
        if (!TextUtils.isEmpty(item.getUser_avatar())) {
            com.bumptech.glide.Glide.with(mContext).load("http://oss.example/"+
                    item.getUser_avatar())
                    .apply(UserSession.avatarOptions())
                    .into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.user_log);
        }
        TextView school = helper.itemView.findViewById(R.id.tv_family_school);
        school.setText(item.getDate());
        TextView address = helper.itemView.findViewById(R.id.tv_family_address);
        // The literal string "null" is treated the same as no position, so the prompt text is
        // shown instead.
        if (!TextUtils.isEmpty(item.getPosition())&&!"null".equals(item.getPosition())) {
            address.setText(item.getPosition());
            address.getPaint().setMaskFilter(null);
        }else {
            address.setText("一键查看TA的实时位置");
        }
    }
}
