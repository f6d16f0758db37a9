/*
 * The categories returned by NetworkUtils.getNetworkType; NETWORK_NO means there is no connected
 * active network.
 */
package com.ralbevel.ad.sdk.net.netdector;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_ETHERNET,
    NETWORK_UNKNOWN
}
