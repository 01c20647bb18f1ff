// Stand-in for cn.jiguang.verifysdk.api.RequestCallback (the JVerification one-tap login SDK, not served).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
