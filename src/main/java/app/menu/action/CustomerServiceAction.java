package app.menu.action;

import android.app.Activity;

import app.dispatch.CallDispatcher;
import app.login.ToastUtils2;
import app.session.NetworkUtil;

/**
 * The online chat needs the network: without it the chain stops with a message.
 */
public class CustomerServiceAction implements CallDispatcher.Task {
    public Activity activity;

    public CustomerServiceAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean run() {
        if (!NetworkUtil.isNetworkConnected(activity)) {
            ToastUtils2.showShortToastCentered("网络异常");
            // false halts the chain; nothing here calls dispatchNext to go on.
            return false;
        }
        return true;
    }
}
