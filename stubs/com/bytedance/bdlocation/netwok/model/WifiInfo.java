// Replaces the location SDK's uploaded Wi-Fi access point (com.bytedance.bdlocation.netwok.model.WifiInfo): name, MAC, signal, connected flag and time; sorted strongest signal first.
package com.bytedance.bdlocation.netwok.model;

public class WifiInfo implements Comparable<WifiInfo> {
    public String wifiName;
    public String wifiMac;
    public int rssi;
    /** 1 for the connected access point, 0 for a scanned one. */
    public int isCurrent;
    /** Seen time in seconds. */
    public long timeStamp;

    @Override
    public int compareTo(WifiInfo other) {
        return Integer.compare(other.rssi, rssi);
    }
}
