// Replaces the maker's network utility (com.bytedance.common.utility.NetworkUtils): asks Android's
// ConnectivityManager about the active network and names its type.
package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {
    public enum NetworkType {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5), MOBILE_5G(6);

        private final int value;

        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public boolean isWifi() {
            return this == WIFI;
        }

        public boolean isAvailable() {
            return this != NONE;
        }
    }

    public enum CompressType {
        NONE, GZIP, DEFLATER
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return NetworkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI;
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NetworkType.MOBILE;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkType.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.MOBILE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NetworkType.MOBILE_4G;
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkType.MOBILE_5G;
            default:
                return NetworkType.MOBILE;
        }
    }

    /** The network type as the access name the server expects: "wifi", "2g" ... "5g", "mobile" or "". */
    public static String getNetworkAccessType(Context context) {
        switch (getNetworkType(context)) {
            case WIFI: return "wifi";
            case MOBILE_2G: return "2g";
            case MOBILE_3G: return "3g";
            case MOBILE_4G: return "4g";
            case MOBILE_5G: return "5g";
            case MOBILE: return "mobile";
            default: return "";
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
