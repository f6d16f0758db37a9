/*
 * Keeps one shared connectivity receiver and fans network changes out to registered observers.
 * register attaches the shared instance to the system's CONNECTIVITY_ACTION broadcast, and
 * observers are added or removed through the static methods. On each broadcast, onReceive asks
 * NetworkUtils for the current NetworkType. NETWORK_NO calls onNetworkLost on every observer, and
 * any other type calls onNetworkChanged.
 */
package com.ralbevel.ad.sdk.net.netdector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetStateChangeReceiver.class.getSimpleName();
    private List<NetStateObserver> observers = new ArrayList<>();

    /**
     * Observers get nothing until this has run with some context.
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(SingletonHolder.INSTANCE, intentFilter);
    }

    /**
     * Android throws IllegalArgumentException if the shared instance is not currently registered.
     */
    public static void unregister(Context context) {
        context.unregisterReceiver(SingletonHolder.INSTANCE);
    }


    /**
     * Null and already-present observers are ignored, so each observer is called once per
     * broadcast.
     */
    public static void addObserver(NetStateObserver observer) {
        if (null == observer) {
            return;
        }
        if (!SingletonHolder.INSTANCE.observers.contains(observer)) {
            SingletonHolder.INSTANCE.observers.add(observer);
        }
    }


    public static void removeObserver(NetStateObserver observer) {
        if (null == observer) {
            return;
        }
        if (null == SingletonHolder.INSTANCE.observers) {
            return;
        }
        SingletonHolder.INSTANCE.observers.remove(observer);
    }

    /**
     * The holder creates the instance on first use of any static method, guarded by JVM
     * class-initialisation locking.
     */
    private static class SingletonHolder {
        private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    }

    private void dispatchNetworkChange(NetworkType networkType) {
        if (networkType == NetworkType.NETWORK_NO) {
            for (NetStateObserver observer : observers) {
                observer.onNetworkLost();
            }
        } else {
            for (NetStateObserver observer : observers) {
                observer.onNetworkChanged(networkType);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkType networkType = NetworkUtils.getNetworkType(context);
            dispatchNetworkChange(networkType);
        }
    }


}
