package ui.callback;

/**
 * Success delivers a typed result; failure delivers an int code.
 */
public interface LoadCallback<T> {

    /**
     * 调用成功的回调
     *
     * @param result 目标对象
     * @param msg    提示信息
     */
    void onSuccess(T result, String msg);

    /**
     * 调用失败回调
     *
     * @param code 错误码
     * @param msg  提示信息
     */
    void onFailure(int code, String msg);

}
