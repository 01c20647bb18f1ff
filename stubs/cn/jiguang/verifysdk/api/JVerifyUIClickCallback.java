// Stand-in for cn.jiguang.verifysdk.api.JVerifyUIClickCallback (the JVerification one-tap login SDK, not served).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
