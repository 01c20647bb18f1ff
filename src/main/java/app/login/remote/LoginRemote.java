/*
 * Network side of the code login flow: request a verification code, or log in with one.
 */
package app.login.remote;

public interface LoginRemote {
    void requestCode(String phone);

    void loginByCode(String phone, String code);
}
