package app.base;

/**
 * 用户响应数据结构
 */

public interface ApiResponse {
    /**
     * 获取服务器返回状态码
     *
     * @return 状态码
     */
    int getResponseCode();

    /**
     * 获取服务器返回的错误码,用于接口返回来的业务判断
     * @return 状态码
     */
    int getResponsErrorCode();
    /**
     * 获取服务器返回信息
     *
     * @return 服务器信息
     */
    String getResponseMessage();

}
