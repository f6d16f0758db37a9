/*
 * A ResourceSubscriber that forwards one value to a NextListener. A caller can also push progress
 * through onProgress, which reaches the listener only when it is a ProgressListener.
 */
package com.ralbevel.ad.sdk.rx.listener;

import com.ralbevel.ad.sdk.network.ApiResponse;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * 带进度的subscriber
 */

public class ProgressSubscriber<T> extends ResourceSubscriber<T> {

    private NextListener listener;

    public ProgressSubscriber(NextListener nextListener) {
        this.listener = nextListener;
    }

    @Override
    protected void onStart() {
        // Replaces ResourceSubscriber's default unbounded request with a request for a single
        // item.
        request(1);
    }

    @Override
    public void onError(Throwable e) {
        // The exception is dropped and the ErrorListener receives an empty ApiResponse. A listener
        // that is not an ErrorListener hears nothing.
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

    /**
     * 进度
     *
     * @param progress 进度值
     */
    public synchronized void onProgress(int progress) {
        // synchronized lets progress calls from different threads reach the listener one at a
        // time.
        if (listener != null && listener instanceof ProgressListener) {
            ((ProgressListener) listener).onProgress(progress);
        }
    }
}
