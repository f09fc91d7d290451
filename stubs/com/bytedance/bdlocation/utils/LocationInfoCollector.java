// Replaces the location SDK's guarded system readers (com.bytedance.bdlocation.utils.LocationInfoCollector): reads the connected Wi-Fi and the scan results from WifiManager; a refused read gives nothing.
package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

public class LocationInfoCollector {
    public static WifiInfo getConnectionInfo(Context context, WifiManager wifiManager) {
        try {
            return wifiManager.getConnectionInfo();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static List<ScanResult> getScanResults(Context context, WifiManager wifiManager) {
        try {
            List<ScanResult> results = wifiManager.getScanResults();
            return results != null ? results : Collections.<ScanResult>emptyList();
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }
}
