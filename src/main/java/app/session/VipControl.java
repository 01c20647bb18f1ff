/*
 * Decides VIP features from server configuration cached as JSON in SPUtils preferences.
 * fetchVersionControl and fetchSysConfig download it asynchronously when online and store it under
 * "key_version_control", "sys_config" and "out_vip_guide_info". The getters and checks read only
 * these cached strings, so they see nothing until a fetch has succeeded once, and they keep the
 * last stored values when later fetches fail. showVipGuide combines the guide switch, VIP and
 * login state, time and daily-count limits, family data and coupon state to decide whether to
 * start VipGuideActivity.
 */
package app.session;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qualezo.family.App;
import com.qualezo.family.bean.BaseBean;
import com.qualezo.family.bean.CacheFamilyBean;
import com.qualezo.family.bean.ConfigBean;
import com.qualezo.family.bean.ConfigInfoBean;
import com.qualezo.family.bean.ControlBean;
import com.qualezo.family.bean.ControlListBean;
import com.qualezo.family.bean.DisplayInfoBean;
import com.qualezo.family.bean.FamilyUserBean;
import com.qualezo.family.bean.ShopControlBean;
import com.qualezo.family.bean.VipGuideBean;
import com.qualezo.family.home.view.FamilyHomeFragment;
import com.qualezo.family.scene.VipGuideActivity;

import app.base.ResponseObserver;
import app.login.AppUtils;
import app.login.VipGuideKt;
import app.network.ApiClient;
import app.network.FamilyApiService;
import app.network.RxSchedulers;
import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * vip功能管控
 */
public class VipControl {

    //----获取版本管控的内容------------------------------------------------------------------------

    /**
     * 从缓存中获取vip管控的信息
     */
    public static ControlBean getCachedVersionControl() {
        // Returns null when nothing is cached. Otherwise it parses the stored ControlListBean and
        // returns the first entry whose code is exactly the string "12".
        String controlData = SPUtils.getInstance().getString("key_version_control");
        if (TextUtils.isEmpty(controlData)) {
            return null;
        }
        List<ControlBean> listBeans = new Gson().fromJson(controlData, ControlListBean.class).getVersionControl();
        if (listBeans == null) return null;
        for (ControlBean controlBean : listBeans) {
            if (controlBean.getCode().equals(12 + "")) {
                return controlBean;
            }
        }
        return null;
    }

    /**
     * 获取版本管控的信息
     */
    public static ControlBean getOpenControlForChannel(Context context) {
        ControlBean controlBean = getCachedVersionControl();
        if (controlBean == null || !controlBean.isOpen()) {
            return null;
        } else {
            // Channels match only as exact comma-separated tokens: "a, b" splits into "a" and "
            // b", so a channel named b does not match because of the space.
            List<String> channelList = Arrays.asList(controlBean.getChannel().split(","));
            if (controlBean.getCode().equals(12 + "") && channelList.contains(AppUtils.getChannelName(context))) {
                return controlBean;
            } else {
                return null;
            }
        }
    }

    /**
     * 从本地缓存读取响应的数据
     */
    public static DisplayInfoBean getCachedSysConfig() {
        // Null means the key was never written or is empty; otherwise it parses the
        // DisplayInfoBean JSON stored by fetchSysConfig.
        String data = SPUtils.getInstance().getString("sys_config");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, DisplayInfoBean.class);
        } else {
            return null;
        }
    }

    /**
     * 从本地缓存读取vip引导的数据
     */
    public static VipGuideBean getCachedVipGuide() {
        // Parses the VipGuideBean JSON that fetchSysConfig stores; null means no guide data is
        // cached yet.
        String data = SPUtils.getInstance().getString("out_vip_guide_info");
        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, VipGuideBean.class);
        } else {
            return null;
        }
    }

    /**
     * 向服务器请求版本管控数据
     */
    public static void fetchVersionControl() {
        // When offline, nothing is requested and the old cache stays. The result arrives later
        // through the subscriber, so the new value cannot be read as soon as this returns.
        if (NetworkUtil.isNetworkConnected(App.appContext)) {
            String category = "object";
            ApiClient.getInstance(FamilyApiService.class)
                    .getShopControl(category)
                    .compose(RxSchedulers.ioMainTransformer())
                    .subscribe(new ResponseObserver<BaseBean<ShopControlBean>>() {
                        @Override
                        public void onSuccess(BaseBean<ShopControlBean> response) {
                            // Only a response carrying a non-null value overwrites the cache;
                            // onFailure does nothing, so failures keep the previous entry.
                            if (response.getData() != null) {
                                if (response.getData().getValue() != null) {
                                    //操作sp
                                    ControlListBean listBeans = response.getData().getValue();
                                    String s = new Gson().toJson(listBeans);
                                    SPUtils.getInstance().put("key_version_control", s);
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }
    }

    //-----vip引导-------------------------------------------------------------------------------------

    public static void fetchSysConfig() {
        if (NetworkUtil.isNetworkConnected(App.appContext)) {
            ApiClient.getInstance(FamilyApiService.class)
                    .getVipInfo("help_sys_config")
                    .compose(RxSchedulers.ioMainTransformer())
                    .subscribe(new ResponseObserver<BaseBean<ConfigBean>>() {
                        @Override
                        public void onSuccess(BaseBean<ConfigBean> response) {
                            if (response.getData() != null) {
                                ConfigInfoBean configInfoBean = response.getData().getValue();
                                if (configInfoBean != null) {
                                    DisplayInfoBean displayInfoBean = configInfoBean.getDisplayInfo();
                                    VipGuideBean vipGuideBean = configInfoBean.getVipGuideInfo();
                                    //操作sp
                                    Gson gson = new Gson();
                                    // Each part is written only when present, so a response
                                    // missing one part leaves that key's earlier value in place.
                                    if (displayInfoBean != null) {
                                        SPUtils.getInstance().put("sys_config", gson.toJson(displayInfoBean));
                                    }
                                    if (vipGuideBean != null) {
                                        SPUtils.getInstance().put("out_vip_guide_info", gson.toJson(vipGuideBean));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
        }
    }

    /**
     * Stops at the first user whose add_channel is 1; an empty list gives false.
     */
    public static boolean hasChannelOneUser(List<FamilyUserBean> userBeans) {
        for (FamilyUserBean userBean : userBeans) {
            if (userBean.getAdd_channel() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 请求引导页开关
     */
    public static boolean hasStartPermission() {
        // With no cached control, there is no start permission. Otherwise it needs an open control
        // for this channel whose startPermission is non-zero.
        String controlStr = SPUtils.getInstance().getString("key_version_control");
        if (TextUtils.isEmpty(controlStr)) {
            return false;
        } else {
            ControlBean controlBean = getOpenControlForChannel(App.appContext);
            return controlBean != null && controlBean.getStartPermission() != 0;
        }
    }

    /**
     * 是否开启了引导开关
     */
    public static boolean isVipGuideEnabled() {
        // No cached guide means disabled, and a missing or empty code means enabled. Otherwise the
        // guide is enabled unless one comma-separated entry is exactly "12": "10,12" disables it,
        // but "10, 12" does not.
        VipGuideBean vipGuideBean = getCachedVipGuide();
        if (vipGuideBean != null) {
            String productCode = vipGuideBean.getCode();
            if (productCode != null && !TextUtils.isEmpty(productCode)) {
                String[] split = productCode.split(",");
                for (String s : split) {
                    if ("12".equals(s)) {
                        return false;
                    }
                }
                return true;
            } else
                return true;
        } else {
            return false;
        }
    }


    /**
     * vip引导
     *
     * @param type 1是切换应用 2是解锁
     */
    public static void showVipGuide(int type) {
        // Each gate below only logs, when debug logging is on, and returns; the first gate that
        // fails stops the guide.
        if (UserSession.isVip() || !isVipGuideEnabled()) {
            //vip 或者后台开关关闭
            DebugLog.logErrorMessage("vip_guide", "---是vip 或者配置关闭---");
            return;
        }

        // Type 1 stops when isGuideShownToday returns 1 or fewer than three days have passed since
        // app_start_time. Because the default is 0, a missing start time passes the time check.
        if (type == 1) {
            //切应用
            long currentTime = System.currentTimeMillis();
            long appStartTime = (Long) Prefs.get("app_start_time", 0L);
            // Three days in milliseconds: 3·24·60·60·1000 = 259,200,000.
            long threeDays = 3 * 24 * 60 * 60 * 1000L;
            if (VipGuideKt.isGuideShownToday() == 1 || (currentTime - appStartTime < threeDays)) {
                //次数超限 或 时间不满足
                DebugLog.logErrorMessage("vip_guide", "---切应用外---次数超限 或时间不满足");
                return;
            }
        } else if (type == 2) {
            // Type 2 stops when today's count is 3; other type values skip both limit checks.
            int todayCount = VipGuideKt.getTodayGuideCount();
            if (todayCount == 3) {
                DebugLog.logErrorMessage("vip_guide", "---解锁---" + "次数超限");
                return;
            }
        }

        //非vip && 有绑定关系
        String shareFamily = "";
        // A logged-in user with any shared family member whose add_channel is 1 never sees the
        // guide. Otherwise the last member's family name becomes shareFamily.
        if (UserSession.isLoggedIn()) {
            List<FamilyUserBean> userBeans = FamilyHomeFragment.sharedFamilyList;

            if (hasChannelOneUser(userBeans)) {
                DebugLog.logErrorMessage("vip_guide", "---有绑定关系---");
                return;
            }

            if (userBeans.size() > 0) {
                shareFamily = userBeans.get(userBeans.size() - 1).getFamily_name();
            }
        } else {
            CacheFamilyBean familyBean;
            // A logged-out user takes the family name from the last entry cached under
            // "cache_family_data".
            List<CacheFamilyBean> cacheFamilyBean = CacheHelper.getList("cache_family_data", CacheFamilyBean.class);
            if (cacheFamilyBean.size() > 0) {
                familyBean = cacheFamilyBean.get(cacheFamilyBean.size() - 1);
                shareFamily = familyBean.getFamilyName();
            }
        }

        //非vip && 添加家人、领取优惠券
        boolean hasReceivedCoupon = UserSession.isCouponReceived();

        // The guide starts only with a non-empty family name or a received coupon. A logged-out
        // user with no cached family and no coupon gets only the log line.
        if (!TextUtils.isEmpty(shareFamily) || hasReceivedCoupon) {
            DebugLog.logErrorMessage("vip_guide", "准备展示");
            VipGuideActivity.Companion.start(App.appContext, shareFamily, type);
        } else {
            DebugLog.logErrorMessage("vip_guide", "未添加家人，未领取优惠券");
        }
    }

    /**
     * 是否展示vip入口
     */
    public static boolean shouldShowVipEntry() {
        // The entry is shown by default when nothing is cached or no open control matches this
        // channel. It is hidden only when a matching open control has a non-zero showVip.
        String controlStr = SPUtils.getInstance().getString("key_version_control");
        if (TextUtils.isEmpty(controlStr)) {
            return true;
        } else {
            //设置默认展示入口
            ControlBean controlBean = getOpenControlForChannel(App.appContext);
            return controlBean == null || controlBean.getShowVip() == 0;
        }
    }
}
