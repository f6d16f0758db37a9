/*
 * Callback reporting SDK initialisation outcome; failures carry platform, code, message.
 */
package com.ralbevel.ad.sdk.interfaces;

import com.ralbevel.ad.sdk.enums.AdPlatformEnum;

public interface InitCallback {
    void success();
    void fail(AdPlatformEnum platform, int code, String message);
}
