/*
 * Forwards a single requested value to a NextListener without inspecting it. Any failure becomes
 * an empty ApiResponse for an ErrorListener.
 */
package com.ralbevel.ad.sdk.rx.listener;

import com.ralbevel.ad.sdk.network.ApiResponse;

import io.reactivex.subscribers.ResourceSubscriber;

public class SimpleSubscriber<T> extends ResourceSubscriber<T> {
    private NextListener listener;

    public SimpleSubscriber(NextListener nextListener) {
        this.listener = nextListener;
    }

    @Override
    protected void onStart() {
        request(1);
    }

    @Override
    public void onError(Throwable e) {
        // Exception details are discarded. A listener that only implements NextListener is not
        // told about the failure.
        if (listener instanceof ErrorListener) {
            ((ErrorListener) listener).onError(new ApiResponse());
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        if (listener != null) {
            listener.onNext(t);
        }
    }
}
