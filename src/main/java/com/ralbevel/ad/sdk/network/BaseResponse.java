/*
 * Holds the code, message and error fields shared by every backend answer. They are protected so
 * ApiResponse can set them, and Serializable lets the whole object be passed along.
 */
package com.ralbevel.ad.sdk.network;

import java.io.Serializable;

/**
 * 基础响应：code为200时表示成功
 */
public class BaseResponse implements Serializable {

    protected int code;
    protected String message;
    protected String error;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
