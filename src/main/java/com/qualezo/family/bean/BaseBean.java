/*
 * Wraps a server response with a numeric code, an error code, a message and a typed data payload,
 * and exposes them through ApiResponse. The code starts at 200.
 */
package com.qualezo.family.bean;

import app.base.ApiResponse;

public class BaseBean<T> implements ApiResponse {
    public Integer code = 200;
    /**
     * Starts at 0, so a response that carries no error code reports 0 (no error).
     */
    public Integer error_code = 0;
    public String msg;
    public T data;

    @Override
    public int getResponsErrorCode() {
        // Unboxes error_code, so a null set through setError_code makes this throw
        // NullPointerException.
        return error_code;
    }

    @Override
    public int getResponseCode() {
        return code;
    }

    @Override
    public String getResponseMessage() {
        // Returns msg as stored, which may be null, unlike getMessage, which turns null into an
        // empty string.
        return msg;
    }

    public Integer getCode() {
        return code;
    }
    public Integer getError_code() {
        return error_code;
    }
    public String getMessage() {
        if (msg == null){
            return "";
        }
        return msg;
    }
    public String getMsg() {
        return getMessage();
    }
    public T getData() {
        return data;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
    public void setError_code(Integer error_code) {
        this.error_code = error_code;
    }
    public void setMessage(String msg) {
        this.msg = msg;
    }
    public void setData(T data) {
        this.data = data;
    }
}
