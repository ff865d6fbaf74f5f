/*
 * Wi-Fi checks built on system services. The first reports whether the active network is a
 * connected Wi-Fi network. The second reports whether the hotspot is on, read by reflection. The
 * third formats the Wi-Fi connection's IPv4 address as dotted text.
 */
package com.next.transfer.frame.tool.system;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * Wi-Fi 工具
 */
public class WiFiUtil {

    /**
     * 当前活动网络是否为已连接的 Wi-Fi
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // All three must hold: mobile data, or Wi-Fi that is still connecting, gives false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }

    /**
     * 热点是否已开启。isWifiApEnabled 是隐藏方法，只能反射调用；任何失败都当作未开启
     */
    public static boolean getWifiApState(Context context) {
        try {
            WifiManager wifiManager = getWifiManager(context);
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            method.setAccessible(true);
            // A null return would fail on unboxing, and that failure is caught like any other.
            return (Boolean) method.invoke(wifiManager);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Wi-Fi 连接的 IPv4 地址。getIpAddress 的整数是小端序，最低字节是第一段
     */
    public static String getIp(Context context) {
        int ip = getWifiManager(context).getConnectionInfo().getIpAddress();
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    private static WifiManager getWifiManager(Context context) {
        // The application context is used, so the manager does not hold a reference to an
        // activity.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
