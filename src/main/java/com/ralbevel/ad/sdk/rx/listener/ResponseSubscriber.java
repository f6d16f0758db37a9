/*
 * Turns each emitted item into either a success callback or an ApiResponse error. onNext casts the
 * item to BaseResponse. A code other than 200 is copied into an ApiResponse and sent to the
 * ErrorListener, and any other result goes to the listener's onNext. onError maps the exception
 * type to a prepared ApiResponse. Errors reach the listener only when it is an ErrorListener.
 */
package com.ralbevel.ad.sdk.rx.listener;

import com.google.gson.JsonSyntaxException;
import com.ralbevel.ad.sdk.config.ErrorResponses;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.network.ApiResponse;
import com.ralbevel.ad.sdk.network.BaseResponse;
import com.ralbevel.ad.sdk.util.Log;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * 响应数据资源订阅者
 */

public class ResponseSubscriber<T> extends ResourceSubscriber<T> {

    private NextListener listener;

    public ResponseSubscriber(NextListener nextListener) {
        this.listener = nextListener;
    }

    /**
     * 判断数据有效
     * @param data 基础数据
     * @return 始终为true
     */
    private boolean isValid(T data) {
        return true;
    }

    /**
     * 分发错误
     * @param response 错误响应
     */
    private void dispatchError(ApiResponse response) {
        // When the listener is not an ErrorListener, the error is neither logged nor delivered.
        if (listener instanceof ErrorListener) {
            Log.dpj(response);
            ((ErrorListener) listener).onError(response);
        }
    }

    @Override
    protected void onStart() {
        request(1);
    }

    @Override
    public void onNext(T t) {
        // The cast requires the stream to emit BaseResponse items. Any other type throws
        // ClassCastException here.
        BaseResponse data = (BaseResponse) t;
        if (data == null) {
            // Traced through onError, this plain Exception matches no specific type, so it becomes
            // netOtherError with the exception text as its error.
            onError(new Exception("响应模型不匹配"));
            return;
        }

        // 错误响应：透传
        if (ErrorEnum.isDataInvalid(data.getCode())) {
            ApiResponse response = new ApiResponse();
            response.setCode(data.getCode());
            response.setError(data.getError());
            response.setMessage(data.getMessage());
            dispatchError(response);
            return;
        }

        // 判断（成功）数据有效性
        if (isValid(t)) {
            Log.dpj(data);
        }

        // 分发监听
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        ApiResponse response;

        // Checks are made in order and the first match wins. Any type not listed, including the
        // null-model Exception from onNext, falls to netOtherError.
        if (e instanceof JsonSyntaxException) {
            response = ErrorResponses.jsonSyntaxError();
        } else if (e instanceof SocketTimeoutException) {
            response = ErrorResponses.socketTimeout();
        } else if (e instanceof ConnectTimeoutException) {
            response = ErrorResponses.connectionTimeout();
        } else if (e instanceof ConnectException) {
            response = ErrorResponses.connectionError();
        } else {
            response = ErrorResponses.netOtherError();
        }

        // Overwrites any error text from the factory with the exception's toString, so the
        // listener sees the concrete cause.
        response.setError(e + "");

        // 分发错误
        dispatchError(response);
    }

    @Override
    public void onComplete() {}

}
