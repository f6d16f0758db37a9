/*
 * A callback pair, onPrepare and onDispose, for the start and end of a piece of work.
 */
package com.ralbevel.ad.sdk.rx.listener;

public interface LifecycleListener {

    void onPrepare();

    void onDispose();

}
