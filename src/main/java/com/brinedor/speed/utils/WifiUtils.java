package com.brinedor.speed.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.brinedor.speed.SpeedApplication;

public class WifiUtils {

    public static boolean isWifiConnect() {
        return TCommonUtils.isWifiConn(SpeedApplication.getContext());
    }

    /**
     * The connected SSID as the platform gives it, in double quotes.
     */
    public static String getSSID() {
        WifiManager wifiManager = (WifiManager) SpeedApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getSSID();
    }
}
