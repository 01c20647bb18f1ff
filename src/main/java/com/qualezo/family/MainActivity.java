/*
 * The home screen: a ViewPager with tabs for a family page, an optional torch page and a me page.
 * initView chooses the pages and the font scale from the IS_OLD_APP preference. initData builds
 * matching tabs, links tabs and pager both ways, loads the stored user, and may open the
 * permission guide. initData relies on initView having run first, because setupTabs reads the
 * arrays initView may replace. initLayout registers for EventBus, and setupToolbar asks for an
 * interstitial ad for non-VIP users and sets the push tag. Other methods show a one-time
 * login-date dialog, handle a double back press to go home, and return to the first tab on a new
 * intent.
 */
package com.qualezo.family;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.tabs.TabLayout;
import com.qualezo.family.accessibility.RequestPermissionStepActivity;
import com.qualezo.family.bean.BaseEventBus;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.map.MapCheckPermissionsActivity;
import com.qualezo.family.me.view.DialogLoginDateActivity;
import com.qualezo.family.me.view.MeFragment;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.MediationAdShowListener;
import com.zendeza.mediation.inter.MediationInterstitialAdLoadListener;
import com.zendeza.mediation.inter.MediationInterstitialAdResponse;

import push.PushTagHelper;
import cleaner.core.CacheManager;
import app.accessibility.AccessibilityUtils;
import app.ui.adapter.FragmentTabAdapter;
import app.data.userdb.UserInfoDao;
import app.init.MediationInit;
import app.login.AppUtils;
import app.login.EventTracker;
import app.login.ToastUtils2;
import app.session.DebugLog;
import app.session.DensityUtil;
import app.session.LocationHelper;
import app.session.Prefs;
import app.session.UserSession;
import app.session.VipControl;

import java.util.ArrayList;
import java.util.List;

import mobi.android.mediation.ZytInterstitialAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MapCheckPermissionsActivity {
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    public FragmentTabAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();  //所有的fragment
    /**
     * Parallel to tabIcons and to the fragments list: index i gives the title, icon and page of
     * tab i, so all three must keep the same length and order.
     */
    public String[] tabTitles = new String[]{"家人", "我的"}; //所有的tab文字路径
    public int[] tabIcons = new int[]{R.mipmap.tab_main_selected, R.mipmap.tab_me_selected};//所有的tab图标路径

    /**
     * Applied by getResources on every call; initView sets it to 1.25 for the old-app layout,
     * which makes sp text 25% larger.
     */
    public float fontScale = 1.0f;
    public UserInfoDao userInfoLoader;
    /**
     * Counts login-date dialogs opened by this activity instance, so the sticky event opens one
     * dialog at most.
     */
    public int loginPromptCount = 0;

    @Override
    public void initData() {
        // Tabs must exist before the two listeners below link them: the pager listener moves the
        // selected tab, and the tab listener moves the pager.
        setupTabs(tabTitles, tabIcons);
        //监听页面改变
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //判定切换tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches on the tab's text; the torch title exists only when IS_OLD_APP is set.
                if ("家人".equals(tab.getText())) {
                    EventTracker.track("family_click");
                } else if ("我的".equals(tab.getText())) {
                    EventTracker.track("mine_click");
                } else if ("手电筒".equals(tab.getText())) {
                    EventTracker.track("flash_light_tab_click");
                }
                //切换fragment
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        userInfoLoader = new UserInfoDao(this);
        // Caches the stored user in the app-wide static so that other screens can read it.
        App.userInfo = userInfoLoader.getUserInfo();
        //程序打开 启动接收器
        JPushInterface.resumePush(getApplicationContext());

        boolean permisAccessible = (boolean) Prefs.get("req_permiss_accessible", false);//允许无障碍
        boolean openPermisson = (boolean) Prefs.get("open_permission", false);//开启白名单
        // Opens the guide only when the accessibility request flag is set, start permission is
        // allowed, and the whitelist step is not yet recorded as done.
        if (permisAccessible && VipControl.hasStartPermission() && !openPermisson) {
            openPermissionGuide(this);
        }
    }


    @Override
    public void initLayout() {

        setContentView(R.layout.activity_main);
        AppUtils.setTransparentStatusBar(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setupToolbar() {
        // VIP users never request the interstitial.
        if (!UserSession.isVip()) {
            //加载插屏广告
            loadInterstitialAd(MediationInit.INTERSTITIAL_SLOT_ID);
        }

        String mobile = UserSession.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            //以手机号作为推送标签
            PushTagHelper.setTag(mobile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(BaseEventBus baseEvenBusBean) {
        //获取登录时间
        if ("LOGINTIME".equals(baseEvenBusBean.getEventBusName())) {
            // The LOGINTIME event is sticky and may be delivered again; the counter makes every
            // event after the first return here.
            if (loginPromptCount > 0) {
                return;
            }
            loginPromptCount = loginPromptCount + 1;
            Intent dialog = new Intent();
            dialog.setClass(this, DialogLoginDateActivity.class);
            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dialog);
        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration config = resources.getConfiguration();
        // 使用应用自己的字体缩放比例，不跟随系统设置
        config.fontScale = fontScale;
        // Writes the scale into the shared configuration each time resources are requested, so
        // text ignores the system font setting.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void initView() {
        //添加家人fragment
        fragments.add(new FamilyHomeFragment());
        // Decides between two and three pages; tabTitles, tabIcons and fragments change together
        // so they stay the same length.
        boolean isOldApp = (boolean) Prefs.get("IS_OLD_APP", false);
        //判断是否隐藏手电筒
        if (isOldApp) {
            fontScale = 1.25f;
            tabTitles = new String[]{"家人", "手电筒", "我的"}; //所有的tab文字路径
            tabIcons = new int[]{R.mipmap.tab_main_selected, R.mipmap.tab_flash_desc_selected, R.mipmap.tab_me_selected};//所有的tab图标路径
            //添加手电筒fragment
            fragments.add(new FlashHelpFragment());
        } else {
            fontScale = 1.0f;
        }
        //添加最后的我的
        fragments.add(new MeFragment());
        //fragment的适配器
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        // The adapter shows the fragments in list order, which is also the tab order.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the value is already false when the base class's onCreate
        // runs.
        settingsPromptEnabled = false;
        super.onCreate(savedInstanceState);
        UserSession.preLoginVerify(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initLayout.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    public long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A second press within 2000 ms of the last toast goes home. For example, a press at
        // t+1500 goes home, while a press at t+2500 shows the toast again and restarts the window.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            //短时间内按2次
            if ((System.currentTimeMillis() - mExitTime) > 2000L) {
                ToastUtils2.showShortToastCentered(getString(R.string.back_home));
                mExitTime = System.currentTimeMillis();
            } else {
                goHome();
            }
            // Consuming the back key keeps this activity from finishing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void goHome() {
        // Sends the user to the launcher instead of finishing, then asks for the VIP guide.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
        VipControl.showVipGuide(1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always returns to the first tab and refreshes it if it is the family page.
        viewPager.setCurrentItem(0);
        Fragment first = fragments.get(0);
        if (first instanceof FamilyHomeFragment) {
            ((FamilyHomeFragment) first).refreshFamilies();
        }

    }

    /**
     * Location starts only after the base class reports that its permission flow has finished.
     */
    @Override
    public void onPermissionsFlowDone() {
        //开启定位
        LocationHelper.startLocationService(this);
    }


    /**
     * 是否允许使用位置权限精准定位
     */
    public final boolean hasLocationPermission(Context context) {
        boolean hasPermission = true;
        // Before Android 6.0, or when targeting an older SDK, permissions are granted at install,
        // so the result stays true. Otherwise only coarse location is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            hasPermission = false;
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * 添加 tab
     *
     * @param tabTitles 需要显示的titles
     * @param tabIcons  需要现实的tab的icon
     */
    public final void setupTabs(String[] tabTitles, int[] tabIcons) {
        // Each tab gets its own inflated custom view. Only the first tab is added as selected.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View customView = getLayoutInflater().inflate(R.layout.main_custom_tab_view_two, null);
            tab.setCustomView(customView);
            ((TextView) customView.findViewById(R.id.custom_text)).setText(tabTitles[i]);
            ((ImageView) customView.findViewById(R.id.custom_icon)).setImageResource(tabIcons[i]);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
    }


    /**
     * 加载插屏广告
     */
    public final void loadInterstitialAd(String slotID) {

        // A launch with the newer extra set to true shows no interstitial this time.
        boolean newer = getIntent().getBooleanExtra("newer", false);
        if (newer) {
            //新用户不展示此次插屏
            return;
        }
        // Ad width is the screen width in dp minus 100.
        int width = DensityUtil.screenWidthDp(this) - 100;
        AdParam mediationInterstitialAdParam = AdParam.create().setSize(width, -2f).build();
        DebugLog.logDebug("首页插屏----> 开始请求 slotId = " + slotID);
        EventTracker.track("ad_request", Pair.create("app_inside_ad_request", "首页插屏广告请求"));
        ZytInterstitialAd.loadAd(slotID, mediationInterstitialAdParam, new MediationInterstitialAdLoadListener() {

            @Override
            public void onAdLoaded(String slotId, MediationInterstitialAdResponse adResponse) {
                // The load callback may arrive after this activity has become invalid; in that
                // case the ad is not shown.
                if (AppUtils.isActivityInvalid(MainActivity.this)) {
                    return;
                }
                DebugLog.logDebug("首页插屏----> 请求成功" + " ------slotId = " + slotID);
                // Showing is tracked as ad_show right after show is called, not in onAdShow.
                adResponse.show(new MediationAdShowListener() {
                    @Override
                    public void onAdShow(String slotId) {
                        DebugLog.logDebug("首页插屏" + "----> 插屏展示" + " ------slotId = " + slotID);
                    }

                    @Override
                    public void onAdClicked(String slotId) {

                        DebugLog.logDebug("首页插屏----> 插屏点击" + "------slotId = ");
                    }

                    @Override
                    public void onClose(String slotId) {
                        DebugLog.logDebug("首页插屏----> 插屏关闭" + "------slotId = ");
                    }
                });
                //埋点
                EventTracker.track("ad_show", Pair.create("app_inside_ad_show", "首页插屏广告展示"));
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                DebugLog.logDebug("首页插屏广告----> 请求报错 error = " + errorMsg + "------slotId = " + slotID);
            }
        });
    }


    /**
     * 打开授权引导页
     */
    public final void openPermissionGuide(Context context) {
        boolean hasPermissions = hasLocationPermission(context);
        boolean serviceEnabled = AccessibilityUtils.INSTANCE.isServiceEnabled(context);
        // Nothing happens only when location permission, the accessibility service and the cache
        // are all ready; any missing one opens the step-by-step guide.
        if (hasPermissions && serviceEnabled && CacheManager.isReady(context)) {//权限均已具备
            return;
        } else {
            Intent intent = new Intent(context, RequestPermissionStepActivity.class);
            // NEW_TASK is needed because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
