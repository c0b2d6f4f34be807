/*
 * Maps the active network to one of three int codes for callers such as NetBroadcastReceiver.
 */
package com.jalvera.heifengli.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * describe:网络状态
 */
public class NetUtil {
    /**
     * These values are the method's return contract; because they are private, callers compare
     * against the literals -1, 0 and 1.
     */
    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    /**
     * 1 for Wi-Fi, 0 for a mobile network, -1 when no network of either kind is connected.
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
        }
        // This is also reached when a connected network is neither Wi-Fi nor mobile, for example
        // Ethernet, so that reads as no network too.
        return NETWORK_NONE;
    }
}
