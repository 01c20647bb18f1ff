/*
 * Settings screen for one family member, who is passed in through the launching intent. It shows a
 * different set of rows depending on whether that member is the current user. Picking a frequency
 * only writes a local preference. Editing the remark, unbinding and toggling the view switch each
 * send a request through the FamilyContract presenter. The answers come back through onSuccess,
 * keyed by a tag string, and only a zero error code changes local state, refreshes the UI and
 * posts an EventBus event. The familyUser, remark and openLook fields carry state from the click
 * that starts a request to the callback that applies its result.
 */
package com.qualezo.family.home.view;

import app.track.auto.click.ClickTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qualezo.family.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualezo.family.base.BaseActivity;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.Frequency;
import com.qualezo.family.tools.dialogUtil.DefaultDialog;
import com.qualezo.family.tools.dialogUtil.UpdateFamilyReMarkDialog;

import app.family.adapter.FrequencyAdapter;
import app.base.AppActivityManager;
import app.base.BaseView;
import app.event.EventTypes;
import app.family.presenter.FamilyContract;
import app.family.presenter.FamilyPresenter;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import ui.callback.ResultCallback;
import app.session.Prefs;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, so the presenter reports back through onSuccess, onFailure,
 * showLoading and setLoading.
 */
public class DetailsSettingActivity extends BaseActivity implements BaseView {

    @BindView(R.id.title_black_iv)
    public ImageView     titleBlackIv;
    @BindView(R.id.title_name_tv)
    public TextView      titleNameTv;
    @BindView(R.id.load_frequency_tv)
    public TextView loadFrequencyTv;
    @BindView(R.id.update_remark_tv)
    public TextView updateRemarkTv;
    @BindView(R.id.tv_manage_me)
    public TextView tvManageMe;
    @BindView(R.id.load_unbind_tv)
    public TextView loadUnbindTv;
    @BindView(R.id.viewLine)
    public View viewLine;
    @BindView(R.id.viewLine1)
    public View viewLine1;

    public Intent        intent;
    public FamilyUserBean familyUser;
    public boolean isSelf;
    /**
     * Kept as a field so onSuccess can dismiss the dialog once the server has answered the remark
     * request.
     */
    public UpdateFamilyReMarkDialog remarkDialog;
    /**
     * Holds the text entered in the remark dialog until the request succeeds, when it is copied
     * into familyUser.
     */
    public String                   remark = "";
    /**
     * Built on the first showFrequencyPopup call and reused afterwards; null means the popup and
     * its list do not exist yet.
     */
    public PopupWindow popupWindow;
    public View        popupView;
    public FamilyContract presenter;
    public BaseBean baseBean;
    /**
     * Position i in this array maps to the minute value i + 1, so the three labels give the values
     * 1, 2 and 3.
     */
    public String[] frequencyOptions = {"每1分钟", "每2分钟", "每3分钟"};
    /**
     * Filled once, when the popup is first built; after that only the selection flags of these
     * same entries change.
     */
    public List<Frequency> frequencies = new ArrayList<>();
    public FrequencyAdapter adapter;
    public RecyclerView         recyclerView;
    public TextView             cancelTv;
    /**
     * Copied from familyUser in initData and flipped only after the server confirms a toggle.
     */
    public  int openLook;//家人查看开关 0 关闭， 1 开启

    /**
     * The extra keys must match the ones initData reads, or initData gets a null member and isSelf
     * false.
     */
    public static void start(Context context, FamilyUserBean familyUser, Boolean isSelf) {
        Intent intent = new Intent(context, DetailsSettingActivity.class);
        intent.putExtra("FamilyUserBean",familyUser);
        intent.putExtra("isSelf",isSelf);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void initData() {
        titleNameTv.setText(getString(R.string.setting));
        // Created here so it exists before any click handler or throttled listener can call it.
        presenter=new FamilyPresenter(this,this);
        intent=getIntent();
        if (intent!=null){
            familyUser= intent.getParcelableExtra("FamilyUserBean");
            // A missing isSelf extra defaults to false, so the member is then treated as someone
            // other than the user.
            isSelf=intent.getBooleanExtra("isSelf",false);
        }
        // For the user's own entry only the frequency row shows; for anyone else the unbind row,
        // the remark row and viewLine show instead.
        loadFrequencyTv.setVisibility(isSelf?View.VISIBLE:View.GONE);
        loadUnbindTv.setVisibility(isSelf?View.GONE:View.VISIBLE);
        updateRemarkTv.setVisibility(isSelf?View.GONE:View.VISIBLE);
        viewLine.setVisibility(isSelf?View.GONE:View.VISIBLE);
        viewLine1.setVisibility(View.GONE);
        tvManageMe.setVisibility(View.GONE);
        // The manage row and its divider are hidden for the user's own entry, or when is_vip is 1;
        // these lines need a non-null familyUser, which start supplies.
        viewLine1.setVisibility(isSelf||familyUser.getIs_vip()==1?View.GONE:View.VISIBLE);
        tvManageMe.setVisibility(isSelf||familyUser.getIs_vip()==1?View.GONE:View.VISIBLE);
        openLook=familyUser.getOpen_look();
        // The end drawable shows the switch state: 0 gives the off icon and any other value the on
        // icon; onSuccess repeats the same choice after a toggle.
        if (openLook==0){
            tvManageMe.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.home_manage_look), null, getDrawable(R.mipmap.home_switch_off), null);
        }else {
            tvManageMe.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.home_manage_look), null, getDrawable(R.mipmap.home_switch_on), null);
        }
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_details_setting);
        AppUtils.setTransparentStatusBar(this);
        // Records the page-view event every time the layout is set.
        EventTracker.track("family_detail_set_up_page_show");
    }

    @Override
    public void setupToolbar() {
        setThrottleClick(tvManageMe, 1L, new BaseActivity.ThrottleClickListener() {
            @Override
            public void onClick() {
                // Sends the opposite of openLook (0 becomes 1, anything else becomes 0) but leaves
                // openLook alone; onSuccess flips it only on a zero error code, so a failed
                // request leaves the icon as it was.
                presenter.updateFamilyViewSwitch(familyUser.getFamily_mobile(),openLook==0?1:0);
            }
        });

    }

    @OnClick({R.id.title_black_iv, R.id.load_frequency_tv, R.id.load_unbind_tv, R.id.update_remark_tv})
    public void onClick(View v) {
        // Each row logs its tracking event before opening its dialog or popup; the back icon
        // closes the screen through AppActivityManager.
        switch (v.getId()) {
            case R.id.title_black_iv:
                AppActivityManager.getInstance().finishActivity(this);
                break;
            case R.id.load_frequency_tv:
                EventTracker.track("fix_upload_frequency_click");
                //次数调整设置
                showFrequencyPopup();
                break;
            case R.id.update_remark_tv:
                EventTracker.track("edit_remark_click");
                showRemarkDialog();
                break;
            case R.id.load_unbind_tv:
                EventTracker.track("unbind_click");
                showUnbindDialog(getString(R.string.unbind_confirm_msg),3);
                break;
        }
    }

    public final void showFrequencyPopup() {
        // Stored frequency in minutes, read as 1 when nothing has been saved; the cast expects
        // Prefs to hold an int under this key.
        int times = (int) Prefs.get("FREQUENCY_TIMES",1);

        // The first call builds the three Frequency items and the popup views. Later calls only
        // re-mark the selection, because the stored value may have changed after an earlier pick.
        // For example, a stored 2 marks only the item whose minute is 2, the second one.
        if (popupWindow==null){
            for (int i = 0; i < frequencyOptions.length; i++) {
                Frequency frequency = new Frequency(frequencyOptions[i], i + 1);
                frequency.setSelect(times == i + 1);
                frequencies.add(frequency);
            }
            popupView = getLayoutInflater().inflate(R.layout.home_popup_frequency, null);
            recyclerView = popupView.findViewById(R.id.default_Recy);
            cancelTv = popupView.findViewById(R.id.cancel_tv);

            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            adapter = new FrequencyAdapter(R.layout.home_item_frequency, frequencies);
            recyclerView.setAdapter(adapter);
            // Full-screen popup created focusable, so it takes key and touch focus while shown.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }else {
            for (Frequency frequency:frequencies){
                frequency.setSelect(times==frequency.getMinute());
            }
            adapter.notifyDataSetChanged();
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        // A background drawable is set alongside outside-touchable, because PopupWindow uses it to
        // dismiss on touches outside its content.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];

        popupWindow.setAnimationStyle(R.style.PopupBottomAnimation);
        popupView.getLocationOnScreen(location);
        // 将PopupWindow显示在指定位置
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popupWindow.showAsDropDown(popupView, 0, 0);

        // 设置选择监听器
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position==0){
                    EventTracker.track("every_minute_click");
                }else if (position==1){
                    EventTracker.track("every_two_minute_click");
                }else if (position==2){
                    EventTracker.track("every_three_minute_click");
                }

                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // The next showFrequencyPopup call reads this value to decide which item is marked
                // selected.
                Prefs.put("FREQUENCY_TIMES", ((Frequency)adapter.getItem(position)).getMinute());
                ToastUtils2.showShortToastCentered(getString(R.string.frequency_set_success));

            }
        });
        // Cancel only closes the popup; the stored frequency is unchanged.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(v);
                if (popupWindow!=null&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        });
    }

    public final void showUnbindDialog(String message, int type){
        DefaultDialog dialog=new DefaultDialog(this);
          dialog.setMessage(message);
          // The unbind request is sent from the callback attached together with the cancel-button
          // text, using familyUser's id; its answer arrives in onSuccess under the unbind tag.
          dialog.setCancelTextAndListener(getString(R.string.unbind_think_again), new ResultCallback() {
              @Override
              public void onResult(String... result) {
                  presenter.unbindFamily(familyUser.getId());
              }

              @Override
              public void cancel() {

              }
          });
          dialog.show();

      }


    public final void showRemarkDialog() {

        // A new dialog is created on every call and prefilled with the member's current family
        // name.
        remarkDialog = new UpdateFamilyReMarkDialog(this);
        remarkDialog.setRemark(familyUser.getFamily_name()+"");
        remarkDialog.setRemarkListener(new ResultCallback() {
            @Override
            public void onResult(String... result) {
                // The first result element is the entered text; it is kept in the field because
                // familyUser is updated only once the server confirms.
                remark=result[0];
                presenter.updateFamilyRemark(familyUser.getId(),remark);
            }

            @Override
            public void cancel() {

            }
        });
        remarkDialog.show();
    }
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onSuccess(Object data, String tag) {
        // The data is cast to BaseBean before the tag is checked, so the presenter must deliver a
        // BaseBean for every request this screen sends.
        baseBean= (BaseBean) data;
        // The tag identifies which request finished; a tag with no matching case is ignored.
        switch (tag){
            case "解除绑定":
                if (baseBean.getError_code() == 0) {
                    // Posted sticky, so a subscriber that registers after this post still receives
                    // the unbound member; the screen then closes.
                    EventBus.getDefault().postSticky(new BaseEventBus<FamilyUserBean>(EventTypes.unbindFamilyType,familyUser));//解绑
                    ToastUtils2.showShortToastCentered("解除绑定成功");
                    AppActivityManager.getInstance().finishActivity(this);
                } else {
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                }
                break;
            case "家人修改备注":
                if (baseBean.getError_code() == 0) {
                    // The name is changed only on success, but after any answer the remark dialog
                    // is dismissed if it is showing.
                    familyUser.setFamily_name(remark);
                    // A plain post, unlike the other two branches, so it reaches only subscribers
                    // that are registered at this moment.
                    EventBus.getDefault().post(new BaseEventBus<FamilyUserBean>(EventTypes.updateFamilyMarkType,familyUser));//修改备注
                    ToastUtils2.showShortToastCentered("修改成功");
                } else {
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                }
                if (remarkDialog!=null&&remarkDialog.isShowing()){
                    remarkDialog.dismiss();
                }
                break;
            case "修改家人查看开关":
                if (baseBean.getError_code() == 0) {
                    // The flip happens only once the server has confirmed it. For example,
                    // openLook 0 means the click sent 1, and success here sets openLook to 1 and
                    // shows the on icon.
                    openLook=openLook==0?1:0;
                    familyUser.setOpen_look(openLook);
                    if (openLook==0){
                        tvManageMe.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.home_manage_look), null, getDrawable(R.mipmap.home_switch_off), null);
                    }else {
                        tvManageMe.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.home_manage_look), null, getDrawable(R.mipmap.home_switch_on), null);
                    }
                    // Sticky event under a literal key rather than an EventTypes constant;
                    // subscribers must match this exact string.
                    EventBus.getDefault().postSticky(new BaseEventBus<FamilyUserBean>("modify_family_manage",familyUser));//查看开关已修改
                    ToastUtils2.showShortToastCentered("修改成功");
                } else {
                    ToastUtils2.showShortToastCentered(baseBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // A failure only closes the loading dialog; no message is shown and no state field
        // changes.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void setLoading(boolean loading) {
        // Only false closes the dialog; true does nothing here, since showLoading is what opens
        // it.
        if (!loading){
            loadingDialog.dismiss();
        }
    }
}
