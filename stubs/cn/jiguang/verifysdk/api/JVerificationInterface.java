// Stand-in for cn.jiguang.verifysdk.api.JVerificationInterface (the JVerification one-tap login SDK, not served;
// it needs the carrier's network). One-tap login is unavailable: verification is never enabled, pre-login and
// loginAuth answer code 2016 ("the network does not support verification") on the main thread, so the callers
// fall back to SMS login; no login page is ever open to dismiss.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final int UNAVAILABLE = 2016;
    private static final String UNAVAILABLE_MSG = "当前网络环境不支持认证";

    /** Nothing to start: there is no carrier network to ask. */
    public static void init(Context context) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, final RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(UNAVAILABLE, UNAVAILABLE_MSG));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portraitConfig, JVerifyUIConfig landscapeConfig) {
    }

    public static void loginAuth(Context context, final VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(UNAVAILABLE, UNAVAILABLE_MSG, ""));
    }

    public static void dismissLoginAuthActivity(boolean needCloseAnim, final RequestCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(UNAVAILABLE, "no login page is open"));
    }
}
