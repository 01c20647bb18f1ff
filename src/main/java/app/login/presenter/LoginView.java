/*
 * Combines the load result callbacks with the two login actions a presenter exposes.
 */
package app.login.presenter;

import ui.callback.LoadCallback;

public interface LoginView extends LoadCallback {
    void requestCode(String phone);

    void loginByCode(String phone, String code);
}
