/*
 * Extends NextListener with an error callback that receives an ApiResponse instead of the raw
 * Throwable.
 */
package com.ralbevel.ad.sdk.rx.listener;

import com.ralbevel.ad.sdk.network.ApiResponse;

public interface ErrorListener<T> extends NextListener<T> {

    void onError(ApiResponse response);

}
