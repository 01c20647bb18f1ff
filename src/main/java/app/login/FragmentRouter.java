/*
 * Opens fragments through one container screen. Each navigate method puts the fragment route, plus
 * an optional params string, into a postcard for /base/container and starts it from the
 * application context. The singleton's lastRouteTime is shared by both methods, so a call to
 * either within 1000 ms of the last accepted one is dropped.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qualezo.family.App;

/**
 * Fragment 路由统一管理类，处理路由跳转和参数传递
 */
public class FragmentRouter {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile FragmentRouter instance;
    
    /**
     * 防止重复点击的时间间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 1000;
    
    public long lastRouteTime = 0;
    
    public static FragmentRouter getInstance() {
        if (instance == null) {
            synchronized (FragmentRouter.class) {
                if (instance == null) {
                    instance = new FragmentRouter();
                }
            }
        }
        return instance;
    }
    
    /**
     * 跳转到Fragment
     * @param routePath 路由路径
     */
    public void navigateToFragment(String routePath) {
        // An empty or null route returns before the time check, so it does not open the 1000 ms
        // window.
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        // 防止重复点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRouteTime < CLICK_INTERVAL) {
            return;
        }
        // Only accepted calls move lastRouteTime. With calls at 0, 600 and 1000 ms, the second is
        // dropped and the third goes through.
        lastRouteTime = currentTime;
        
        navigate(buildFragmentPostcard(routePath));
    }
    
    /**
     * 跳转到Fragment并传递参数
     * @param routePath 路由路径
     * @param params 跳转后携带的参数
     */
    public void navigateToFragmentWithParams(String routePath, String params) {
        if (TextUtils.isEmpty(routePath)) {
            return;
        }
        // 防止重复点击
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastRouteTime < CLICK_INTERVAL) {
            return;
        }
        lastRouteTime = currentTime;
        
        navigate(buildFragmentPostcardWithParams(routePath, params));
    }
    
    /**
     * 构建Fragment路由Postcard
     */
    public final Postcard buildFragmentPostcard(String routePath) {
        // This is the container's own route; the target fragment travels in the fragmentRoute
        // string extra.
        Postcard postcard = buildRoutePostcard("/base/container");
        postcard.withString("fragmentRoute", routePath);
        return postcard;
    }
    
    /**
     * 构建带参数的Fragment路由Postcard
     */
    public final Postcard buildFragmentPostcardWithParams(String routePath, String params) {
        Postcard postcard = buildRoutePostcard("/base/container");
        postcard.withString("fragmentRoute", routePath);
        postcard.withString("fragmentRouteParams", params);
        return postcard;
    }
    
    /**
     * 构建基础路由Postcard
     */
    public final Postcard buildRoutePostcard(String routePath) {
        return ARouter.getInstance().build(routePath);
    }

    /**
     * ARouter 1.5.2 starts activities through the support library's ActivityCompat, which an
     * AndroidX build lacks: ARouter resolves the route, the container is started here.
     */
    public final void navigate(Postcard postcard) {
        // completion fills in the destination class and extras. NEW_TASK is required because the
        // activity is started from the application context rather than from an activity.
        LogisticsCenter.completion(postcard);
        App.appContext.startActivity(new Intent(App.appContext, postcard.getDestination()).putExtras(postcard.getExtras()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
