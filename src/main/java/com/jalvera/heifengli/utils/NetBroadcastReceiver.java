/*
 * Turns connectivity broadcasts into a call on the single static listener BaseAty.listener,
 * passing the code that NetUtil.getNetWorkState returns.
 */
package com.jalvera.heifengli.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.jalvera.heifengli.base.BaseAty;

/**
 * 网络状态变化的广播
 * BaseAty registers it for CONNECTIVITY_ACTION; each change is passed, as NetUtil's state, to
 * the BaseAty in front.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = NetUtil.getNetWorkState(context);
            // The listener is a static field that may be unset; a change that arrives then is
            // dropped, not kept for later.
            if (BaseAty.listener != null) {
                BaseAty.listener.onChangeListener(netWorkState);
            }
        }
    }

    public interface NetChangeListener {
        void onChangeListener(int netType);
    }
}
