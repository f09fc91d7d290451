// Replaces the location SDK's (BDLocation) DAO of the wifi_data table; WifiDao_Impl implements it.
package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.WifiEntity;

import java.util.List;

/** The collected Wi-Fi scans (table wifi_data). */
public interface WifiDao {
    void insert(WifiEntity wifiEntity);

    void deleteWifiInfo(WifiEntity wifiEntity);

    void deleteWifiInfos(List<WifiEntity> list);

    int getSize();

    List<WifiEntity> getAllWifiInfos();

    /** Empties the table. */
    void delete();
}
