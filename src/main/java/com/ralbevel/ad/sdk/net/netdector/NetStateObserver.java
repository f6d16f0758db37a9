/*
 * Callbacks from the connectivity receiver: lost when no network, otherwise changed.
 */
package com.ralbevel.ad.sdk.net.netdector;

public interface NetStateObserver {

    /**
     * 丢失网络
     */
    void onNetworkLost();

    /**
     * 网络类型更换
     */
    void onNetworkChanged(NetworkType networkType);

}
