/*
 * Static factories that build ApiResponse error objects for connection, timeout, JSON syntax and
 * other network failures. Each method creates a new response and copies one ErrorEnum constant's
 * id into the code and its name into the message. Every call therefore returns a separate object.
 */
package com.ralbevel.ad.sdk.config;

import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.network.ApiResponse;

/**
 * 错误消息封装
 **/
public class ErrorResponses {

    public static ApiResponse connectionError() {
        // Only the code and message are set here.
        ApiResponse response = new ApiResponse<>();
        ErrorEnum ee = ErrorEnum.ERR_CONN;
        response.setCode(ee.getId());
        response.setMessage(ee.getName());
        return response;
    }

    public static ApiResponse connectionTimeout() {
        ApiResponse response = new ApiResponse<>();
        ErrorEnum ee = ErrorEnum.ERR_CONN_TIME_OUT;
        response.setCode(ee.getId());
        response.setMessage(ee.getName());
        return response;
    }

    public static ApiResponse socketTimeout() {
        ApiResponse response = new ApiResponse<>();
        ErrorEnum ee = ErrorEnum.ERR_SOCKET_TIME_OUT;
        response.setCode(ee.getId());
        response.setMessage(ee.getName());
        return response;
    }

    public static ApiResponse jsonSyntaxError() {
        ApiResponse response = new ApiResponse<>();
        ErrorEnum ee = ErrorEnum.ERR_JSON_SYNTAX;
        response.setCode(ee.getId());
        response.setMessage(ee.getName());
        return response;
    }

    public static ApiResponse netOtherError() {
        ApiResponse response = new ApiResponse<>();
        ErrorEnum ee = ErrorEnum.ERR_NET_OTHER;
        response.setCode(ee.getId());
        response.setMessage(ee.getName());
        return response;
    }

}
