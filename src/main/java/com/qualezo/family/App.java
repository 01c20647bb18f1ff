/*
 * Sets up state for the whole process: static references to the app, its context, the WeChat API
 * handle, and the cached user and VIP beans that screens read. onCreate fills these statics,
 * registers lifecycle tracking, the router, the event bus and the cache, then calls initSdks.
 * initSdks sets up third-party SDKs in every process once the agreement is accepted. It returns
 * early outside the main process. In the main process it adds the ad gate, crash reporting, a HOME
 * and unlock receiver, WebView preloading, and location when permitted. attachBaseContext installs
 * MultiDex before anything else runs.
 */
package com.qualezo.family;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.qualezo.family.bean.UserInfoBean;
import com.qualezo.family.bean.VipUserBean;
import com.qualezo.family.init.HomeWatcherReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import router.RouterHolder;
import permission.PermissionChecker;
import app.base.AppActivityManager;
import app.memory.MemoryCleanInitializer;
import app.init.AnalyticsInit;
import app.init.ForegroundAdGate;
import app.init.MediationInit;
import app.init.ThirdPartySdkInit;
import app.init.WebViewPreloader;
import app.session.CacheHelper;
import app.session.LocationHelper;
import app.session.Prefs;
import app.session.ProcessHolder;
import app.session.UserSession;

public class App extends Application {
    public static App INSTANCE;
    public static Context appContext;
    public static  boolean privacyAccepted = true;

    public static IWXAPI wxApi;
    public static UserInfoBean userInfo;     //用户登录信息
    public static VipUserBean vipUser;     //vip用户信息



   

    /**
     * 初始化各种服务
     */
    public final void initSdks() {
        // This comes before the process check, so it runs in every process once the user agreement
        // is accepted.
        if (UserSession.isAgreementAgreed()) {
            ThirdPartySdkInit.initThirdPartySdks(this);
        }
        String processName = ProcessHolder.INSTANCE.getProcessName(this);
        // An empty process name passes this check. Only a known name that differs from the package
        // name returns here.
        if (!TextUtils.isEmpty(processName) && !getPackageName().equals(processName)) {
           
            return;
        }
        // Registered in the main process and also when the process name could not be read.
        ForegroundAdGate.registerLifecycleCallbacks(this);

        // An empty process name fails the check below, so nothing after it runs unless the process
        // name equals the package name.
        String packageName = getApplicationInfo().packageName;
        // 如果不是主进程，就直接返回
        if (!(packageName != null && packageName.equals(processName))) {
            return;
        }
        if (UserSession.isAgreementAgreed()) {
            MediationInit.initMediation(this);
            AnalyticsInit.initAnalytics(this);
        }
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //注册广播
        registerHomeReceiver(this);

        //提前加载webview
        WebViewPreloader.Companion.preloadWebView(this);
        //开启定位
        if (PermissionChecker.hasPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            LocationHelper.startLocationService(this);
        }

    }



    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installed right after the base context is attached, before the memory cleaner or any
        // other code loads classes.
        MultiDex.install(this);
        //内存清理
        MemoryCleanInitializer.init(this);
    }

    public final void registerHomeReceiver(Context context) {
        // 注册HOME按键广播接收器
        HomeWatcherReceiver receiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter();
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS); // 监听点击HOME按键的广播
        homeFilter.addAction(Intent.ACTION_USER_PRESENT); // 监听解锁屏幕的广播
        context.registerReceiver(receiver, homeFilter);
        // Stores only the time of the first launch; later launches find a non-zero value and keep
        // it. The cast needs the stored value to be a Long.
        long startTime = (long) Prefs.get("app_start_time", 0l);
        if (startTime == 0) {
            Prefs.put("app_start_time", System.currentTimeMillis());
        }
    }

  
    @Override
    public void onCreate() {
        super.onCreate();
        // These statics are set first so that initializers called later in onCreate can read them.
        INSTANCE = this;
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(AppActivityManager.getInstance());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        RouterHolder.init(this);
        //启用生命周期感知特性
        LiveEventBus.config().lifecycleObserverAlwaysActive(true);
        CacheHelper.init(this, "SharedPreferencesUtil");
        // Runs last, after the router, event bus and cache have been set up.
        initSdks();
    }

}
