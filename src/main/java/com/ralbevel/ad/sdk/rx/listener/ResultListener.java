package com.ralbevel.ad.sdk.rx.listener;

/**
 * Adds a separate result callback next to onNext and onError.
 */
public interface ResultListener<T> extends ErrorListener<T> {
    void onResult(T t);
}
