package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

/**
 * WeChat for the outside entry screens (scene.EtcWx, STWxAct, SCActivity). WeChat is another app:
 * it is reached through the package manager.
 */
public class WechatGuide {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void openWechat(Activity activity) {
        // Null when WeChat is not installed or has no launcher entry.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils2.showLongToastLarge("未安装微信客户端！");
            return;
        }
        // NEW_TASK opens WeChat in a task of its own, apart from this app's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Tells the user where WeChat is opened from; open: opens it too. */
    public static void showGuide(Activity activity, boolean open) {
        ToastUtils2.showLongToastLarge("点击桌面上的微信图标即可打开微信");
        if (open) {
            openWechat(activity);
        }
    }

    /** Holds the calling thread for millis. */
    public static void waitFor(long millis) {
        // Ignores interrupts and always waits the full time; on the main thread it freezes the UI.
        SystemClock.sleep(millis);
    }
}
