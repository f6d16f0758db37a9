/*
 * A Consumer whose accept does nothing, for places that require a consumer but ignore its values.
 */
package com.ralbevel.ad.sdk.rx.listener;

import io.reactivex.functions.Consumer;

/**
 * 不做任何处理的Consumer
 */
public class EmptyConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {

    }
}
