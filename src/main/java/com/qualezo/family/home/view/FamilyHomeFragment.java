/*
 * Shows the user's family list on the home screen. When a user is signed in and online, the list
 * comes from server responses; otherwise it is built locally from a self row, an optional default
 * entry and any cached families. Presenters are created in initViews and report every result
 * through onSuccess, which branches on a tag string and chains follow-up requests, such as VIP
 * info leading to a coupon or refund query. EventBus events and LiveEventBus location and coupon
 * signals edit the adapter's data in place, and row-level edits use the index saved by the last
 * row click. A static list keeps the members whose add channel is non-zero.
 */
package com.qualezo.family.home.view;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.App;
import com.qualezo.family.R;
import com.qualezo.family.bean.AddFamilyResultBean;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.bean.DisCountBean;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.LocationUploadRequest;
import com.qualezo.family.bean.ShotCutMenu;
import com.qualezo.family.bean.VersionBean;
import com.qualezo.family.bean.VersionConfigBean;
import com.qualezo.family.bean.VipCouponBean;
import com.qualezo.family.bean.VipUserBean;
import com.qualezo.family.map.GudieTrackActivity;
import com.qualezo.family.map.TrackActivity;
import com.qualezo.family.scene.VipGuideActivity;
import com.qualezo.family.tools.dialogUtil.DefaultAddFamliyDialog;
import com.qualezo.family.tools.dialogUtil.DefaultSingleDialog;
import com.qualezo.family.vip.VipActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import com.yzq.zxinglibrary.bean.ZxingConfig;
import app.family.adapter.FamilyUserAdapter;
import app.base.BasePermissionFragment;
import app.base.BaseView;
import family.user.presenter.FamilyUserView;
import family.user.presenter.FamilyUserPresenterImpl;
import app.login.ToastUtils2;
import app.login.ShortcutHelper;
import app.login.AppUtils;
import app.login.EventTracker;
import app.ui.dialog.DialogHelper;
import app.ui.dialog.PopupHelper;
import app.session.UserSession;
import app.session.NetworkUtil;
import app.session.VipControl;
import app.session.Prefs;
import app.session.CacheHelper;
import app.event.EventTypes;
import app.event.EventActions;
import app.dispatch.CallDispatcher;
import app.kefu.KefuChatLauncher;
import app.menu.action.CustomerServiceAction;
import app.menu.action.LoginGuardAction;
import app.family.presenter.FamilyPresenter;
import app.family.presenter.FamilyContract;
import app.upgrade.UpgradeHelper;
import ui.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home list of family members. Row 0 is always the user's own entry: avatar updates target index
 * 0, the refresh event puts it back at 0, and the track screen is told position == 0 means self.
 * Presenters report back through onSuccess, keyed by a result-code string.
 */
public class FamilyHomeFragment extends BasePermissionFragment implements BaseView {

    /**
     * Checked by ensurePositionLoaded to decide whether the self row can take the stored first
     * location or must show the failure text.
     */
    public String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
            .ACCESS_FINE_LOCATION};

    /**
     * Set when ButterKnife binds the inflated view and released in onDestroyView, so bound views
     * are only valid between those two calls.
     */
    public Unbinder unbinder;
    /**
     * Read from the "IS_OLD_APP" preference in initViews and passed to updateTitle to pick between
     * the two title variants.
     */
    public boolean isOldApp = false;

    @BindView(R.id.use_tv)
    public TextView useTv;

    @BindView(R.id.add_family_hand)
    public LottieAnimationView add_family_hand;

    @BindView(R.id.add_family_tv)
    public LottieAnimationView addFamilyTv;

    /**
     * Holds the last result cast in onSuccess, and every tag branch reads from it, so it is
     * overwritten on each callback.
     */
    public BaseBean response;
    public FamilyContract familyPresenter;
    public FamilyUserView homePresenter;

    @BindView(R.id.add_submit_tv)
    public TextView addSubmitTv;

    @BindView(R.id.ll_top)
    public LinearLayout topLayout;
    @BindView(R.id.toggle_app_tv)
    public TextView toggleAppTv;

    @BindView(R.id.family_app_title_tv)
    public TextView familyAppTitleTv;

    @BindView(R.id.smart_refresh)
    public SwipeRefreshLayout smartRefresh;

    @BindView(R.id.group_data)
    public Group dataGroup;
    @BindView(R.id.group_no_data)
    public Group noDataGroup;

    /**
     * Index of the last row opened through a normal row click. It starts at -1, so the mark,
     * manage and unbind event branches depend on a click having set it first; special rows return
     * before it is set.
     */
    public int currentPosition = -1;
    public List<FamilyUserBean> familyList;

    @BindView(R.id.recy)
    public RecyclerView familyRecy;

    public FamilyUserAdapter adapter;

    /**
     * When true, the next family-list response clears the adapter's data before setting the new
     * list, so the locally built default rows do not stay mixed with server rows.
     */
    public boolean shouldClearList = false;

    /**
     * Requested with code 3 before the scanner opens; onPermissionGranted only launches the
     * scanner for that same code.
     */
    public String[] scanPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Fetched in onCreateView from the application context and used only to play the pattern
     * before the home coupon dialog.
     */
    public Vibrator vibrator;// 获取震动服务
    /**
     * Static, so it outlives this fragment. saveSharedFamilies clears it and refills it after each
     * successful family-list load.
     */
    public static List<FamilyUserBean> sharedFamilyList = new ArrayList<>();
    /**
     * Ensures ensurePositionLoaded registers its location observer at most once for this fragment
     * instance, however many list loads follow.
     */
    public boolean locationObserverPending = true;

    /**
     * 初始化View
     */
    public final void initViews(View view) {
        // Both presenters are created first because every later step here and in the listeners
        // calls into them.
        familyPresenter = new FamilyPresenter(this, getActivity());
        homePresenter = new FamilyUserPresenterImpl(this, getActivity());
        isOldApp = (boolean) Prefs.get("IS_OLD_APP", false);
        updateTitle(isOldApp);

        // 创建默认数据
        familyList = new ArrayList<>();

        // Rows render familyList through this adapter. Later code reaches the same rows either
        // through adapter.getData() or through familyList, depending on the path.
        adapter = new FamilyUserAdapter(R.layout.adapter_family_item_layout, familyList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);

        familyRecy.setLayoutManager(manager);
        familyRecy.setAdapter(adapter);

        // The reply comes back under the version-info tag in onSuccess, which hands the config to
        // UpgradeHelper.
        homePresenter.checkVersion("1.6.1");

        // A known user triggers the server path. Online, the list and VIP info are requested and
        // the data group is shown. Offline, only the no-data group is shown and the list stays
        // empty until the retry button is pressed.
        if (App.userInfo != null) {

            if (NetworkUtil.isNetworkConnected(getActivity())) {
                familyPresenter.getFamilyList(UserSession.getToken());
                familyPresenter.getVipUserInfo();

                dataGroup.setVisibility(View.VISIBLE);
                noDataGroup.setVisibility(View.GONE);
            } else {
                dataGroup.setVisibility(View.GONE);
                noDataGroup.setVisibility(View.VISIBLE);
            }
        } else {

            // Without user info, the list is built locally, with no network request.
            loadFamilies();
        }

        // Dynamic app shortcuts need API 25, so the menu is requested only there, and onSuccess
        // checks the level again before applying it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            familyPresenter.getQuickMenu();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_fragment_home_page, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Logs the page view on every view creation, including re-creation after the fragment
        // returns from the back stack.
        EventTracker.track("family_list_page_show");
        initViews(view);
        initListeners();

        // Registration comes after initViews, as the logout branch dereferences adapter and
        // familyList without a null check. getData is not sticky: this view has just loaded its
        // list, so events posted before it registered are not handed to it again.
        EventBus.getDefault().register(this);

        // The system service is looked up once per view and kept for the coupon vibration in
        // onSuccess.
        vibrator = (Vibrator) App.appContext.getSystemService(Service.VIBRATOR_SERVICE);
        return view;
    }

    @Override
    public void onDestroy() {

        // Cancelling the Lottie animations and dropping the references stops playback from
        // outliving the fragment.
        if (addFamilyTv != null) {
            addFamilyTv.cancelAnimation();
            addFamilyTv = null;
        }
        if (add_family_hand != null) {
            add_family_hand.cancelAnimation();
            add_family_hand = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so events are delivered only while a bound
        // view exists; unbinding follows, which invalidates the @BindView fields.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void lazyLoad() {

    }

    /**
     * 加载首次默认数据
     */
    public final void loadFamilies() {
        // With an adapter present, the flag makes the next server list replace these locally built
        // rows instead of sitting beside them.
        if (adapter != null) {

            shouldClearList = true;
        }

        // Self is added first, so it always ends up at index 0, which the avatar, refresh and
        // track logic rely on.
        final FamilyUserBean self = homePresenter.createSelfUser();
        final FamilyUserBean defaultFamily = homePresenter.createDefaultFamily();

        familyList.add(self);

        // The default entry appears only when the VIP entry is hidden. With self alone, the list
        // has one row; with the default entry, it has two.
        if (!VipControl.shouldShowVipEntry()) {
            familyList.add(defaultFamily);
        }
        // For a logged-out user with cached families, the default entry is replaced by the cached
        // ones. For example, self plus default (size 2) with three cached families becomes self
        // followed by the three cached rows, four in all.
        if (!UserSession.isLoggedIn()) {// 缓存数据并未登录的情况下首页
           List<CacheFamilyBean> cacheFamilyList = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
            if (cacheFamilyList.size() > 0) {

                // The size check removes index 1 only when the default entry was actually added.
                // With the VIP entry shown, the list has just self, so nothing is removed.
                if (familyList.size() == 2) {
                    familyList.remove(1);
                }

                List<FamilyUserBean> familyUserBeans = FamilyUserBean.fromCache(cacheFamilyList);
                familyList.addAll(familyUserBeans);
            }
        }
        adapter.notifyDataSetChanged();

        // Fills self's position from the stored first location once a location arrives, but only
        // while it is empty or shows the failure or no-position text. Bound to this view, so a new
        // view does not leave the old observers behind.
        LiveEventBus.get(EventActions.locationSuccess, String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(self.getPosition()) || getString(R.string.location_failed).equals(self
                        .getPosition()) || getString(R.string.no_geography_postion).equals(self.getPosition())) {

                    // Runs each time a location arrives while the row still lacks a real position.
                    // If no first location has been stored yet, applyFirstLocation leaves the row
                    // unchanged.
                    applyFirstLocation(self);
                }
            }
        });
    }

    /**
     * Used on the location event when no user info is loaded. It patches row 0 of the adapter's
     * data in place instead of rebuilding the list.
     */
    public final void loadLocationFromData() {
        if (adapter != null) {

            shouldClearList = true;
        }

        List<FamilyUserBean> dataList = adapter.getData();
        if (dataList.size() > 0) {
            FamilyUserBean self = dataList.get(0);
            // Unlike the observer in loadFamilies, this check does not treat the no-position text
            // as empty, so that text is kept here.
            if (TextUtils.isEmpty(self.getPosition()) || getString(R.string.location_failed).equals(self.getPosition
                    ())) {

                applyFirstLocation(self);
            }
        }
    }

    /**
     * Copies position, longitude and latitude from the JSON stored under "first_location" into the
     * given row. An empty preference or a JSON that parses to null leaves the row untouched and
     * skips the redraw.
     */
    public final void applyFirstLocation(FamilyUserBean self) {
        String firstLocation = (String) Prefs.get("first_location", "");
        if (!TextUtils.isEmpty(firstLocation)) {
            LocationUploadRequest upload = new Gson().fromJson(firstLocation, LocationUploadRequest.class);
            if (upload != null) {
                self.setPosition(upload.getPosition());
                self.setLongitude(upload.getLongitude());
                self.setLatitude(upload.getLatitude());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新列表
     */
    public void refreshFamilies() {

        // Needs both a loaded user and a connection. Otherwise it does nothing, and any running
        // refresh spinner is left as it is.
        if (App.userInfo != null && NetworkUtil.isNetworkConnected(getActivity())) {
            familyPresenter.getFamilyList(UserSession.getToken());
        }
    }

    /**
     * Registers the row click, the pull-to-refresh and the home coupon signal. It must run after
     * initViews, because all three use the adapter, the bound views or the presenters.
     */
    public final void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Rapid repeat taps are dropped by the interval check, so no duplicate screens or
                // tracking events are produced.
                if (AppUtils.isClickIntervalPassed()) {
                    EventTracker.track("manage_button_click", Pair.create("family_nickname"
                            , FamilyHomeFragment.this.adapter.getData().get(position).getFamily_name()));
                    EventTracker.track("manage_button_click", Pair.create("add_time", FamilyHomeFragment.this.adapter
                            .getData().get(position).getAdd_time()));

                    FamilyUserBean familyUserBean = (FamilyUserBean) adapter.getItem(position);
                    // Special rows open the guide track screen and return early, so
                    // currentPosition keeps its previous value for them.
                    if (familyUserBean != null && familyUserBean.isSpecial()) {
                        GudieTrackActivity.start(getActivity(), (FamilyUserBean) adapter.getItem(position));
                        EventTracker.track("fake_family_click");
                        return;
                    }
                    currentPosition = position;
                    if (UserSession.isLoggedIn()) {
                        // The final argument marks the tapped row as the user's own entry only for
                        // index 0.
                        TrackActivity.launch(getActivity(), (FamilyUserBean) adapter.getItem(position), position == 0);
                    } else {
                        // 检查登录状态
                        if (VipControl.shouldShowVipEntry()) {
                            UserSession.checkLoginOrRedirect(getActivity(), true);
                        } else {
                            TrackActivity.launch(getActivity(), (FamilyUserBean) adapter.getItem(position), position == 0);
                        }

                    }
                }
            }
        });

        // Pull-to-refresh is enabled only for a user logged in at setup time; the logout, refresh
        // and location event branches change it later.
        smartRefresh.setEnabled(UserSession.isLoggedIn());
        smartRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (smartRefresh != null) {

                    smartRefresh.setRefreshing(true);
                }
                // A refresh always reloads the list, but VIP info is fetched again only when none
                // is held in the session.
                familyPresenter.getFamilyList(UserSession.getToken());
                if (UserSession.getVipInfo() == null) {
                    familyPresenter.getVipUserInfo();
                }
            }
        });

        LiveEventBus.get(EventActions.showHomeCoupon, String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String code) {

                // The key passed here matches the 1032 check in the coupon-info branch of
                // onSuccess, so only that coupon type opens the home dialog.
                familyPresenter.getCouponInfo("1032");
            }
        });

    }

    /**
     * 根据是否为老人版设置标题
     */
    public final void updateTitle(final boolean isOldApp) {
        // Any exception while building the title is caught and ignored, leaving the previous text
        // in place.
        try {
            if (isOldApp) {
                SpannableString text = new SpannableString("家人守护（老人版）");
                int smallTextSize = AppUtils.dpToPx(getActivity(), 23);
                // The span covers characters 0 to 4, so only the first four characters of the
                // title are bold and sized at 23dp converted to pixels; the bracketed edition
                // label keeps the view's own size.
                text.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                familyAppTitleTv.setText(text);
                // Only the old-app branch sets the toggle label; the standard branch keeps
                // whatever label the view already shows.
                toggleAppTv.setText(getActivity().getResources().getString(R.string.toggle_standard_app));
            } else {

                SpannableString text = new SpannableString("家人守护（标准版）");
                int smallTextSize = AppUtils.dpToPx(getActivity(), 23);
                text.setSpan(new AbsoluteSizeSpan(smallTextSize), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                familyAppTitleTv.setText(text);

            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.add_family_tv, R.id.use_tv, R.id.toggle_app_tv, R.id.add_submit_tv, R.id.scan_one_scan_btn, R
            .id.ll_customer_service, R.id.one_key_for_help_btn})
    public void onClick(View view) {
        // One Intent is shared by all branches, and each branch sets its own target class before
        // starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.add_family_tv:
                EventTracker.track("add_family_button_clcik");// 普通家人：点击添加家人按钮
                // Each action writes its own value into the static DialogHelper.requestCode before
                // it proceeds: 2 here, 1 for scan, 3 for help.
                DialogHelper.requestCode = 2;
                // With the VIP entry shown, adding requires login and goes to AddNotRoutineActivitiy.
                // Otherwise, logged-in users with the feature available or VIP go there, and
                // everyone else goes to AddNotRoutineActivitiy.
                if (VipControl.shouldShowVipEntry()) {
                    if (UserSession.checkLoginOrRedirect(getActivity(), true)) {
                        intent.setClass(getActivity(), AddNotRoutineActivitiy.class);
                        startActivity(intent);
                    }
                    break;
                }
                if (UserSession.isLoggedIn()) {
                    if (!UserSession.isFeatureAvailable() && !UserSession.isVip()) {
                        intent.setClass(getActivity(), AddNotRoutineActivitiy.class);
                    } else {

                        intent.setClass(getActivity(), AddNotRoutineActivitiy.class);
                    }
                } else {
                    intent.setClass(getActivity(), AddNotRoutineActivitiy.class);
                }

                startActivity(intent);
                break;
            case R.id.add_submit_tv:
                // Offline, the no-data group is shown. Online, a failed login check leaves both
                // groups unchanged.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    if (UserSession.checkLoginOrRedirect(getActivity(), true)) {
                        familyPresenter.getFamilyList(UserSession.getToken());
                        familyPresenter.getVipUserInfo();
                        dataGroup.setVisibility(View.VISIBLE);
                        noDataGroup.setVisibility(View.GONE);
                    }

                } else {
                    dataGroup.setVisibility(View.GONE);
                    noDataGroup.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.scan_one_scan_btn:
                EventTracker.track("scan_one_scan_click");// 普通家人：扫一扫按钮点击
                DialogHelper.requestCode = 1;
                if (UserSession.checkLoginOrRedirect(getActivity(), true)) {
                    // Without the scan permissions, the explanation dialog is shown first, and its
                    // button makes the same request. Both paths use code 3, the code
                    // onPermissionGranted checks before opening the scanner.
                    if (!hasPermissions(scanPermissions)) {
                        showCameraAuthorizeDialog("为了能正常扫码，用于绑定家人手机设备，请允许我们获取摄像头权限");
                    } else {
                        requestPermissionsWithCheck(scanPermissions, 3);
                    }
                }
                break;
            case R.id.one_key_for_help_btn:
                DialogHelper.requestCode = 3;
                EventTracker.track("one_key_for_help_floating_window_click");// 普通家人：一键求助管理弹窗点击
                if (UserSession.checkLoginOrRedirect(getActivity(), true)) {
                    intent.setClass(getActivity(), HelpContactListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.use_tv:
                intent.setClass(getActivity(), UserUseActivity.class);
                startActivity(intent);
                EventTracker.track("how_to_use_floating_window_click");// 使用说明弹窗点击
                break;
            case R.id.toggle_app_tv:
                intent.setClass(getActivity(), SetUserModelActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_customer_service:
                // The customer service check and the login guard are queued as tasks in that
                // order, with the chat launcher set as the dispatcher callback; dispatchNext
                // starts the chain.
                CallDispatcher mDispatcher = CallDispatcher.Companion.getInstance();
                mDispatcher.setCallback(new KefuChatLauncher(requireActivity()));
                mDispatcher.addTask(new CustomerServiceAction(requireActivity()));
                mDispatcher.addTask(new LoginGuardAction(requireActivity()));
                mDispatcher.dispatchNext();

                EventTracker.track("online_customer_service_click");// 在线客服点击
                break;
            default:
                break;
        }

    }

    /**
     * Delivered on the main thread, only while this view is registered: an event posted earlier
     * is about a list this view loaded afresh, so it is not replayed here. The manage and unbind
     * events are sticky for other screens and are removed when consumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getData(BaseEventBus event) {
        // Row 0 is the user's own entry, so the new avatar from App.userInfo is written there and
        // only that row is redrawn.
        if (EventTypes.updateUserHeadType.equals(event.getEventBusName())) {// 用户头像更换
            if (adapter != null) {

                adapter.getData().get(0).setUser_avatar(App.userInfo.getUser_avatar());
                adapter.notifyItemChanged(0);
            }
        } else if (EventTypes.logoutUserType.equals(event.getEventBusName())) {// 退出登录
            // On logout, pull-to-refresh is disabled and both lists are emptied before
            // loadFamilies adds fresh rows, so the new self row lands back at index 0.
            smartRefresh.setEnabled(false);
            // 退出登陆，清空家人
            adapter.getData().clear();
            familyList.clear();
            loadFamilies();
        } else if (EventTypes.refreshFamilyType.equals(event.getEventBusName())) {

            if (UserSession.isLoggedIn()) {
                smartRefresh.setEnabled(true);
                familyPresenter.getFamilyList(UserSession.getToken());
            } else {

                // For a logged-out user, the existing row 0 is kept and everything after it is
                // replaced with the cached families. For example, [self, A, B] with cache [C]
                // becomes [self, C]. With an empty cache, nothing changes.
                List<CacheFamilyBean> cacheFamilyList = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
                if (cacheFamilyList .size() > 0) {
                    FamilyUserBean user = familyList.get(0);
                    familyList.clear();
                    List<FamilyUserBean> familyUserBeans = FamilyUserBean.fromCache(cacheFamilyList);
                    familyList.addAll(familyUserBeans);
                    familyList.add(0, user);
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (EventTypes.updateFamilyMarkType.equals(event.getEventBusName())) {
            if (adapter != null) {
                FamilyUserBean member = (FamilyUserBean) event.getEventData();
                // Replaces the row at the last clicked index with the updated bean carried by the
                // event.
                adapter.getData().set(currentPosition, member);
                adapter.notifyDataSetChanged();
            }
        } else if ("modify_family_manage".equals(event.getEventBusName())) {
            EventBus.getDefault().removeStickyEvent(event);
            if (adapter != null) {
                FamilyUserBean member = (FamilyUserBean) event.getEventData();
                adapter.getData().set(currentPosition, member);
                adapter.notifyDataSetChanged();
            }
        } else if (EventTypes.unbindFamilyType.equals(event.getEventBusName())) {
            //   删除家人
            EventBus.getDefault().removeStickyEvent(event);
            if (adapter != null) {
                // Removes the row at the last clicked index, so every later row shifts up by one.
                adapter.getData().remove(currentPosition);
                adapter.notifyDataSetChanged();
            }
        } else if (EventTypes.getLocation.equals(event.getEventBusName())) {

            // Only the local path, with no user info, reacts; it turns off pull-to-refresh and
            // patches row 0 from the stored location.
            if (App.userInfo == null) {

                smartRefresh.setEnabled(false);
                loadLocationFromData();
            }
        }
    }

    @Override
    public void onSuccess(Object data, String tag) {
        // Every tag's payload is read as a BaseBean. The switch then casts getData() to the type
        // that tag's request returns.
        response = (BaseBean) data;
        switch (tag) {
            case "家人列表":// 家人列表
                // The pending clear runs even when the server returns an error, so the local
                // defaults disappear on the first response either way.
                if (shouldClearList) {
                    adapter.getData().clear();
                    shouldClearList = false;
                }
                if (response.getError_code() == 0) {
                    // On success, familyList is reassigned to the server list and handed to the
                    // adapter. The self-position check and the static shared list then both work
                    // from this new list.
                    familyList = (List<FamilyUserBean>) response.getData();
                    adapter.setNewData(familyList);
                    ensurePositionLoaded();

                    saveSharedFamilies(familyList);

                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                // The spinner stops after both success and error, so a pull-to-refresh never stays
                // spinning on this response.
                if (smartRefresh != null) {
                    smartRefresh.setRefreshing(false);
                }
                break;
            case "VIP用户信息":// vip用户信息
                if (response.getError_code() == 0) {
                    VipUserBean vipUserBean = (VipUserBean) response.getData();
                    // The VIP bean is broadcast, kept in App.vipUser and saved as JSON under
                    // "vip_info_json". Non-VIP users then get a coupon query, and VIP users get a
                    // refund-status query instead.
                    EventBus.getDefault().post(new BaseEventBus<>(EventTypes.vipUserBaseType, vipUserBean));
                    App.vipUser = vipUserBean;
                    Prefs.put("vip_info_json", new Gson().toJson(vipUserBean));
                    if (!UserSession.isVip()) {
                        homePresenter.getDiscountCoupons();
                    } else {
                        homePresenter.getRefundStatus();
                    }
                }
                break;
            case "添加家人":// 添加家人
                if (response.getError_code() == 0) {
                    AddFamilyResultBean mAddBean = (AddFamilyResultBean) response.getData();
                    // Only status 2 shows the success dialog; any other status shows the message
                    // from the result bean.
                    if (mAddBean.getStatus() == 2) {
                        showAddFamilySuccessDialog();
                    } else {
                        ToastUtils2.showShortToastCentered(mAddBean.getMsg());
                    }
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }

                break;
            case "获得版本信息":
                // Dismisses the inherited loading dialog. This branch checks getCode() against 200
                // instead of getError_code() against 0 like the other branches.
                loadingDialog.dismiss();
                if (response.getCode() == 200) {
                    VersionBean versionBean = (VersionBean) response.getData();
                    VersionConfigBean versionConfigBean = versionBean.getValue();
                    //检查是否有版本升级
                    UpgradeHelper.checkUpgrade(getActivity(), true, versionConfigBean);
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            case "家人审核":// 家人审核
                if (response.getError_code() == 0) {
                    ToastUtils2.showShortToastCentered("添加家人成功，对方已经开始守护你了哦");
                } else {
                    ToastUtils2.showShortToastCentered(response.getMsg());
                }
                break;
            case "快捷菜单": // 快捷菜单
                if (response.getError_code() == 0) {
                    List<ShotCutMenu> menuList = (List<ShotCutMenu>) response.getData();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        showShortcutMenu(menuList);
                    }
                }
                break;
            case "折扣券信息": // 获取折扣券
                if (response.getError_code() == 0) {
                    VipCouponBean couponData = (VipCouponBean) response.getData();
                    if (couponData != null ) {
                        // Only key 1032, the one requested from the home coupon signal, opens the
                        // dialog. Any other key, or a null bean, is ignored without feedback.
                        if( couponData.getKey() == 1032){
                        // In the vibration pattern, values alternate between off and on times: it
                        // waits 400 ms, then vibrates three times for 200 ms with 300 ms and 200
                        // ms gaps. The -1 plays it once, without repeating.
                        vibrator.vibrate(new long[]{400, 200, 300, 200, 200, 200}, -1);
                        DialogHelper.showDiscountCouponDialog(getActivity(), couponData, new ResultCallback() {
                            @Override
                            public void onResult(String... param) {
                                CallDispatcher mDispatcher = CallDispatcher.Companion.getInstance();
                                // The claim request is set as the dispatcher callback, with the
                                // login guard queued as its task. The claim's result comes back
                                // under the claim-coupon tag below.
                                mDispatcher.setCallback(() -> familyPresenter.claimCoupon((couponData.getId() + "")));
                                mDispatcher.addTask(new LoginGuardAction(requireActivity()));
                                mDispatcher.dispatchNext();
                                EventTracker.track("home_discount_coupon_pop_button_click");
                            }

                            @Override
                            public void cancel() {

                                EventTracker.track("home_discount_coupon_pop_close_click");
                            }
                        });
                        }
                    }
                }
                break;
            case "领取折扣券":// 领取折扣券
                if (response.getError_code() == 0) {
                    // A successful claim opens the VIP purchase screen with a source extra and
                    // records in the session that the coupon was received.
                    Intent buy = new Intent();
                    buy.putExtra("source", "添加家人套路版页面");
                    startActivity(buy.setClass(getActivity(), VipActivity.class));
                    UserSession.setCouponReceived(true);
                }

                break;
            case "获取我的优惠券": // 获取我的优惠券
                if (response.getError_code() == 0) {
                    DisCountBean disCountBean = (DisCountBean) response.getData();
                    showDiscountDialog(disCountBean);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 展示折扣券对话框
     *
     * @param dceData 折扣券信息
     */
    public final void showDiscountDialog(DisCountBean dceData) {
        // Nothing is shown when the count is zero. With coupons whose remaining expiry is above
        // zero, the countdown popup opens; otherwise, a non-VIP user with the guide enabled is
        // sent to the VIP guide screen.
        if (dceData.getCount() > 0) {
            if (dceData.getRemainExpire() > 0) {
                PopupHelper popupHelper = new PopupHelper();
                popupHelper.showCountdownDiscountDialog(getActivity(), dceData, new ResultCallback() {
                    @Override
                    public void onResult(String... param) {
                        Intent buy = new Intent();
                        buy.putExtra("source", "首页");
                        startActivity(buy.setClass(getActivity(), VipActivity.class));
                        EventTracker.track("index_discount_coupon_pop_open_now_button_click");
                    }

                    @Override
                    public void cancel() {
                        EventTracker.track("index_discount_coupon_pop_close_button_click");
                    }
                });
                EventTracker.track("index_discount_coupon_pop_show");
            } else if (!UserSession.isVip() && VipControl.isVipGuideEnabled()) {
                // The application context is used here, so the start does not depend on this
                // fragment's activity.
                VipGuideActivity.Companion.start(App.appContext, "", 3);
            }
        }
    }

    @Override
    public void showLoading() {
        if (smartRefresh != null) {

            smartRefresh.setRefreshing(true);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the false case acts: it stops the spinner, and true is ignored here, because
        // showLoading starts it.
        if (!loading) {
            if (smartRefresh != null) {
                smartRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(int resultCode, String result) {
        // Any failure only stops the spinner; no message is shown to the user.
        if (smartRefresh != null) {
            smartRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x123 is the request code used when the scanner is launched in onPermissionGranted, so
        // only scanner results are handled.
        if (requestCode == 0x123 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    String content = data.getStringExtra("codedContent");

                    if (TextUtils.isEmpty(content)) {
                        ToastUtils2.showShortToastCentered("不是有效的二维码，请重扫！");
                        return;
                    }

                    // A valid code must split on commas into exactly three parts with the
                    // add-family text as the third. For example, "x,y,添加家人" passes, while two
                    // parts or a different third part shows the invalid-code toast.
                    String[] parts = content.split(",");
                    if (parts.length == 3 && "添加家人".equals(parts[2])) {
                        showAddFamilyDialog(content);
                    } else {
                        ToastUtils2.showShortToastCentered("不是有效的二维码，请重扫！");
                    }
                } catch (Exception e) {
                    ToastUtils2.showShortToastCentered("不是有效的二维码，请重扫！");
                }
            }
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {

        // Only code 3, the scan request, opens the scanner, with the beep on, black frame and line
        // colours and full-screen scanning off.
        if (requestCode == 3) {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setReactColor(R.color.black);
            config.setScanLineColor(R.color.black);
            config.setFullScreenScan(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, 0x123);
        }
    }

    /**
     * Fills an empty position on the first row after a server load. With location permission, the
     * stored first location is copied in. Without it, the failure text is shown, and a one-time
     * observer later replaces that text when a location arrives.
     */
    public final void ensurePositionLoaded() {
        if (familyList != null && familyList.size() > 0) {
            final FamilyUserBean first = familyList.get(0);
            if (TextUtils.isEmpty(first.getPosition())) {
                if (hasPermissions(locationPermissions)) {
                    applyFirstLocation(first);
                } else {
                    first.setPosition(getString(R.string.location_failed));
                    adapter.notifyDataSetChanged();
                    if (locationObserverPending) {
                        locationObserverPending = false;
                        // The observer is tied to the fragment's lifecycle, not the view's, and
                        // reacts only while the row still shows the failure text.
                        LiveEventBus.get(EventActions.locationSuccess, String.class).observe(this, new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String s) {
                                if (getString(R.string.location_failed).equals(first.getPosition())) {
                                    applyFirstLocation(first);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    public final void showAddFamilyDialog(final String content) {
        // The content was already checked in onActivityResult to have three comma parts. parts[1]
        // is sent along with the two values the dialog returns, in reverse order, and the response
        // comes back under the add-family tag in onSuccess.
        final String[] parts = content.split(",");
        DefaultAddFamliyDialog dialog = new DefaultAddFamliyDialog(getActivity());
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... param) {

                familyPresenter.addFamily(UserSession.getToken(), param[1], param[0], App.userInfo.getMobile(), parts[1], "添加家人", 1);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    /**
     * Keeps only members with a non-zero add channel. The static list is cleared first, so it
     * always reflects the latest loaded list, not an accumulation.
     */
    public final void saveSharedFamilies(List<FamilyUserBean> familyList) {
        sharedFamilyList.clear();
        for (FamilyUserBean family : familyList) {
            if (family.getAdd_channel() != 0) {
                sharedFamilyList.add(family);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    public final void showShortcutMenu(List<ShotCutMenu> menuList) {


        // A response that arrives after the host activity is gone or destroyed is dropped instead
        // of creating shortcuts.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        ShortcutHelper.createDynamicShortcuts(getActivity(), menuList);
    }

    public final void showAddFamilySuccessDialog() {
        // A single-button confirmation whose button only dismisses it; nothing else follows a
        // successful add.
        final DefaultSingleDialog dialog = new DefaultSingleDialog(getActivity());
        dialog.setTitleText(getActivity().getString(R.string.add_success));
        dialog.setMessage(getActivity().getResources().getString(R.string.hint_content));
        dialog.setListener(new ResultCallback() {
            @Override
            public void onResult(String... param) {
                dialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    public final void showCameraAuthorizeDialog(String hint) {
        // Shown before the system permission prompt. Its authorize button makes the same code-3
        // request the scan click makes when permissions are already held.
        EventTracker.track("pre_camera_authorize_pop_show");
        final DefaultSingleDialog dialog = new DefaultSingleDialog(getActivity());
        dialog.setTitleText(getString(R.string.hint));
        dialog.setMessage(hint);
        dialog.setSignTextAndListener(getString(R.string.authorize), new ResultCallback() {
            @Override
            public void onResult(String... param) {

                EventTracker.track("pre_camera_authorize_open_click");
                requestPermissionsWithCheck(scanPermissions, 3);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }


}
