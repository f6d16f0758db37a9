/*
 * A single-method callback that receives each delivered value.
 */
package com.ralbevel.ad.sdk.rx.listener;

public interface NextListener<T> {

    void onNext(T t);

}
