/*
 * Adds a typed data payload and setters to BaseResponse's fields. The payload has only a getter,
 * so Gson fills it by reflection when parsing an answer.
 */
package com.ralbevel.ad.sdk.network;

/**
 * 接口响应数据
 */
public class ApiResponse<T> extends BaseResponse {

    private T data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }
}
