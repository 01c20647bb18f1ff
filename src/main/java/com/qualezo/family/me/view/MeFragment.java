package com.qualezo.family.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.VersionBean;
import com.qualezo.family.home.view.HelpContactListActivity;
import com.qualezo.family.permission.PermissionSetActivity;
import com.qualezo.family.tools.view.CircleImageView;
import com.qualezo.family.vip.VipActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.base.BaseView;
import app.dispatch.CallDispatcher;
import app.feature.HuaweiVipStatus;
import app.kefu.KefuChatLauncher;
import app.login.ToastUtils2;
import app.menu.action.CustomerServiceAction;
import app.menu.action.LoginGuardAction;
import app.session.Prefs;
import app.session.UserSession;
import app.ui.dialog.CustomDialog;
import app.upgrade.UpgradeHelper;
import family.user.presenter.FamilyUserPresenterImpl;
import family.user.presenter.FamilyUserView;

/**
 * The 我的 tab: the signed-in user (or the sign-in prompt), the VIP card, the ad slot and the
 * entries to the account screens. Views and clicks are bound by MeFragment_ViewBinding.
 */
public class MeFragment extends Fragment implements BaseView {

    public CircleImageView meUserHeadIv;
    public TextView meUserNameTv;
    public RelativeLayout meUesrLayout;
    public ConstraintLayout vipLayout;
    public TextView meProblemsTv;
    public TextView meVersionUpdateTv;
    public TextView meMoresettingTv;
    public TextView meUserPhoneTv;
    public TextView openVipTv;
    public TextView vipContentTv;
    public TextView vipTimeTv;
    public RelativeLayout adViewGroup;
    public RelativeLayout adView;
    public LinearLayout helpLayout;
    public ImageView img_vip_help;
    public TextView meHelpTv;
    public TextView tvTip;
    public TextView me_user_online_kefu;
    public TextView me_user_back_money;
    public View viewLine;
    public RelativeLayout me_rl_vip_temp;

    public Unbinder unbinder;
    public FamilyUserView presenter;
    public CustomDialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_fragment_me_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new FamilyUserPresenterImpl(this, getActivity());
        loadingDialog = new CustomDialog.Builder(getActivity()).build();
        // Registered after ButterKnife.bind because a sticky event is delivered during register
        // and touches the bound views. This pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so changes made on other screens show on return.
        showUser();
        showVip();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unregistered before unbind, so no event reaches views that are already unbound.
        unbinder.unbind();
    }

    /** Sign-in, sign-out, profile and VIP changes redraw the tab. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(BaseEventBus event) {
        showUser();
        showVip();
    }

    public final void showUser() {
        if (App.userInfo != null) {
            meUserNameTv.setText(App.userInfo.getUser_nickname());
            meUserPhoneTv.setText(App.userInfo.getMobile());
            // The avatar path is appended to a fixed base, and a failed load falls back to the
            // default avatar.
            Glide.with(this).applyDefaultRequestOptions(UserSession.avatarOptions())
                    .load("http://oss.vendor.example/" + App.userInfo.getUser_avatar()).error(R.drawable.me_default_avatar).into(meUserHeadIv);
        } else {
            meUserNameTv.setText(R.string.me_login_prompt);
            meUserPhoneTv.setText(R.string.me_login_tip);
            meUserHeadIv.setImageResource(R.drawable.me_default_avatar);
        }
    }

    /** The VIP card shows the membership or the offer; the ad slot is for non-VIP users only. */
    public final void showVip() {
        // App.vipUser must be set whenever isVip is true, since its end time is read here.
        if (UserSession.isVip()) {
            openVipTv.setText(R.string.me_vip_renew);
            vipContentTv.setText(R.string.me_vip_content_vip);
            vipTimeTv.setText(getString(R.string.me_vip_expiry, App.vipUser.getVip_end_time()));
            vipTimeTv.setVisibility(View.VISIBLE);
            adViewGroup.setVisibility(View.GONE);
        } else {
            openVipTv.setText(R.string.me_vip_open);
            vipContentTv.setText(R.string.me_vip_content_offer);
            vipTimeTv.setVisibility(View.GONE);
            adViewGroup.setVisibility(View.VISIBLE);
        }
        // Independent of the VIP state above; shown only when HuaweiVipStatus.isHuaweiVip is true.
        me_rl_vip_temp.setVisibility(HuaweiVipStatus.isHuaweiVip() ? View.VISIBLE : View.GONE);
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.me_uesr_layout:
                // The profile, help contact and refund entries open only when checkLoginOrRedirect
                // returns true.
                if (UserSession.checkLoginOrRedirect(getActivity())) {
                    startActivity(intent.setClass(getActivity(), UpdateUserBaseActivity.class));
                }
                break;
            case R.id.vip_layout:
            case R.id.me_rl_vip_temp:
            case R.id.img_vip_help:
                // Three entries open the same VIP screen, each tagged with source 我的.
                intent.putExtra("source", "我的");
                startActivity(intent.setClass(getActivity(), VipActivity.class));
                break;
            case R.id.me_version_update_tv:
                presenter.checkVersion("1.6.1");
                break;
            case R.id.me_moresetting_tv:
                startActivity(intent.setClass(getActivity(), SettingActivity.class));
                break;
            case R.id.me_help_tv:
                if (UserSession.checkLoginOrRedirect(getActivity())) {
                    startActivity(intent.setClass(getActivity(), HelpContactListActivity.class));
                }
                break;
            case R.id.me_user_online_kefu:
                CallDispatcher mDispatcher = CallDispatcher.Companion.getInstance();
                mDispatcher.setCallback(new KefuChatLauncher(requireActivity()));
                mDispatcher.addTask(new CustomerServiceAction(requireActivity()));
                mDispatcher.addTask(new LoginGuardAction(requireActivity()));
                mDispatcher.dispatchNext();
                break;
            case R.id.me_user_back_money:
                // vip_refund is 1 once a refund was asked for (RefundApplyActivity, get-refund status).
                if (UserSession.checkLoginOrRedirect(getActivity())) {
                    // Any other stored value, or none at all (default 0), opens the refund form.
                    boolean applied = (int) Prefs.get("vip_refund", 0) == 1;
                    startActivity(intent.setClass(getActivity(), applied ? RefundApplySuccessActivity.class : RefundApplyActivity.class));
                }
                break;
            case R.id.me_authority_check_tv:
                startActivity(intent.setClass(getActivity(), PermissionSetActivity.class));
                break;
            case R.id.me_problems_tv:
            case R.id.me_user_feedback_tv:
                // The code names no page for the questions and the feedback entries.
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object result, String tag) {
        BaseBean response = (BaseBean) result;
        // Only the version check is handled here and other tags are ignored. On a zero error_code,
        // data is read as a VersionBean.
        if ("获得版本信息".equals(tag)) {
            if (response.getError_code() == 0) {
                UpgradeHelper.checkUpgrade(getActivity(), false, ((VersionBean) response.getData()).getValue());
            } else {
                ToastUtils2.showShortToastCentered(response.getMsg());
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure of any request dismisses loading and shows the message.
        loadingDialog.dismiss();
        ToastUtils2.showShortToastCentered(msg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading(true) does nothing; only showLoading shows the dialog.
        if (!loading) {
            loadingDialog.dismiss();
        }
    }
}
