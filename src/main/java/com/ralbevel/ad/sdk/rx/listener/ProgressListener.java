/*
 * An ErrorListener that also receives integer progress updates.
 */
package com.ralbevel.ad.sdk.rx.listener;

/**
 * 带有进度的监听
 */
public interface ProgressListener<T> extends ErrorListener<T> {
    void onProgress(int progress);
}
