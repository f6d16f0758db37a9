/*
 * Serializable wrapper around a single boolean result, which is false until set.
 */
package com.ralbevel.ad.sdk.config;

import java.io.Serializable;

/**
 * 通用的bool
 **/
public class BoolResult implements Serializable {
    private boolean result;//bool结果

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
