package app.init;

import android.app.Application;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.android.api.JPushInterface;

/**
 * Starts the push and one-tap login SDKs once the privacy agreement is accepted.
 */
public class ThirdPartySdkInit {

    public static void initThirdPartySdks(Application application) {
        // Both take the Application; call only after the privacy agreement is accepted.
        JPushInterface.init(application);
        JVerificationInterface.init(application);
    }
}
