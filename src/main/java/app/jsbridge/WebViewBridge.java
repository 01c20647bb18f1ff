/*
 * Connects JavaScript in an ActivityWebView to native features by registering named handlers, each
 * of which gets a data string and a result callback. One shared instance, reached through
 * getInstance, keeps the layout that "closeDialog" removes and the token that "requestLogin"
 * stores and getToken returns. Most handlers pass data straight to JsBridgeApi; a few act in
 * place, removing a layout, saving the token or vibrating. registerHandlers has to run on each web
 * view that should answer these names.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qualezo.family.App;
import com.qualezo.family.jswebview.ActivityWebView;

public class WebViewBridge {
    /**
     * "closeDialog" removes this layout from the web view's parent and then clears it, so a
     * repeated close finds it null and does nothing.
     */
    public ViewGroup layout;
    /**
     * When "requestLogin" gets empty or null data it stores "" here, not null.
     */
    public String token = "";

    public WebViewBridge() {
    }

    /**
     * Enum-based singleton: INSTANCE builds its WebViewBridge when the enum class initializes,
     * which the JVM does once and thread-safely.
     */
    public enum InstanceHolder {
        INSTANCE;

        public WebViewBridge bridge;

        InstanceHolder() {
            bridge = new WebViewBridge();
        }

        public WebViewBridge getInstance() {
            return bridge;
        }
    }

    public static WebViewBridge getInstance() {
        return WebViewBridge.InstanceHolder.INSTANCE.getInstance();
    }


    public String getToken() {
        return token;
    }


    public void registerHandlers(ActivityWebView webView) {
        //关闭弹窗
        webView.registerHandler("closeDialog", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                ActivityWebView.log("REQUEST_CLOSE_DIALOG data = " + data + ",layout = " + layout);
                // The layout and the web view's parent must both exist. Otherwise nothing is
                // removed and the callback is not invoked, so the page gets no reply.
                if (null != layout && null != webView.getParent()) {
                    ((ViewGroup) webView.getParent()).removeView(layout);
                    layout = null;
                    AdLifeInfo adLifeInfo = new AdLifeInfo();
                    // Life code 5 is sent back as JSON only after the layout has been removed.
                    adLifeInfo.setLifeCode(5);
                    callback.onResult(adLifeInfo.toJson());
                }
            }
        });

        //数据上报
        webView.registerHandler("dataReporter", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.reportData(data);
            }
        });

        webView.registerHandler("preloadHandler", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
            }
        });

        //显示某条广告
        webView.registerHandler("showAd", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.showAdView(webView.getContext(), data, webView, callback);
            }
        });

        //埋点统计
        webView.registerHandler("AnalyticsEvents", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.trackEvent(data, callback);
            }
        });
        // The same name with a trailing underscore goes to trackEvents instead of trackEvent.
        webView.registerHandler("AnalyticsEvents_", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.trackEvents(data, callback);
            }
        });

        //请求登录
        webView.registerHandler("requestLogin", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                // TextUtils.isEmpty is true for null and for "", so both store an empty token.
                // enablePush runs in every case.
                if (!TextUtils.isEmpty(data)) {
                    token = data;
                } else {
                    token = "";
                }
                JsBridgeApi.enablePush(webView.getContext());
            }
        });

        //获取Token
        webView.registerHandler("webToken", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.getPushToken(data, callback);
            }
        });

        //检查权限
        webView.registerHandler("checkPerssion", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.checkCalendarPermission(webView.getContext(), callback);
            }
        });

        //请求权限
        webView.registerHandler("requestPerssion", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.requestCalendarPermission(webView.getContext(), callback);
            }
        });

        //添加日历事件
        webView.registerHandler("writerCalendar", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.addCalendarEvent(data, callback);
            }
        });

        webView.registerHandler("userInfo", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
            }
        });

        //log打印
        webView.registerHandler("webLog", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                JsBridgeApi.logError(data);
            }
        });

        //震动
        webView.registerHandler("vibration", new BridgeHandler() {
            @Override
            public void handle(String data, ResultCallback callback) {
                // Uses the vibrator service of the application instance, not the web view's
                // context.
                Vibrator vibrator = (Vibrator)App.INSTANCE.getSystemService(Context.VIBRATOR_SERVICE);
                // Android reads this pattern as: wait 400 ms, vibrate 200, pause 300, vibrate 200,
                // pause 200, vibrate 200. The repeat index -1 plays it once.
                long[] pattern = {400, 200,300,200,200,200};
                vibrator.vibrate(pattern,-1);
            }
        });
    }
}
