// Replaces the location SDK's (BDLocation) row of the wifi_data table.
package com.bytedance.bdlocation.store.db.entity;

/** One Wi-Fi scan: its id, the scanned networks as text, and when it was collected. */
public class WifiEntity {
    public String uniqueId;
    public String wifiInfos;
    /** Collection time in milliseconds; a new entity is stamped now, a loaded one gets the stored time. */
    public long collectTime;

    public WifiEntity(String uniqueId, String wifiInfos) {
        this.uniqueId = uniqueId;
        this.wifiInfos = wifiInfos;
        this.collectTime = System.currentTimeMillis();
    }
}
