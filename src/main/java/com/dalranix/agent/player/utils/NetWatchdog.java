/*
 * Turns connectivity broadcasts into three callbacks by comparing the active network type at each
 * broadcast with the type seen at the broadcast before. startWatch registers the receiver on the
 * application context and stopWatch unregisters it, and the watching flag lets either be called
 * again without a second register or unregister. Only a change into disconnection, mobile to wifi,
 * or wifi to mobile is reported. is4GConnected is a separate one-off check that needs no watching.
 */
package com.dalranix.agent.player.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Watches connectivity broadcasts and reports wifi/mobile switches and disconnection. */
public class NetWatchdog {
    public interface NetChangeListener {
        void on4GToWifi();

        void onNetDisconnected();

        void onWifiTo4G();
    }

    private final Context context;
    private NetChangeListener listener;
    private boolean watching;
    /**
     * -2 is a value no broadcast produces, so the first broadcast always differs: a disconnected
     * start reports onNetDisconnected, while a connected start reports nothing because lastType is
     * neither wifi nor mobile.
     */
    private int lastType = -2;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            NetworkInfo info = active(context);
            // -1 stands for no usable network, both when there is no active network and when it is
            // not connected; otherwise this is the ConnectivityManager type, e.g. TYPE_WIFI.
            int type = info == null || !info.isConnected() ? -1 : info.getType();
            if (listener != null && type != lastType) {
                if (type == -1) listener.onNetDisconnected();
                else if (type == ConnectivityManager.TYPE_WIFI && lastType == ConnectivityManager.TYPE_MOBILE) listener.on4GToWifi();
                else if (type == ConnectivityManager.TYPE_MOBILE && lastType == ConnectivityManager.TYPE_WIFI) listener.onWifiTo4G();
            }
            // Updated even with no listener or an unreported change, so mobile, then ethernet,
            // then wifi reports no switch, because wifi is compared with the ethernet type.
            lastType = type;
        }
    };

    public NetWatchdog(Context context) {
        // The receiver is registered on this application context, so stopWatch on this same object
        // is what unregisters it.
        this.context = context.getApplicationContext();
    }

    private static NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean is4GConnected(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public void setNetChangeListener(NetChangeListener l) {
        listener = l;
    }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
