// Replaces the location SDK's (BDLocation) repository of Wi-Fi scans.
package com.bytedance.bdlocation.store.db.repository;

import android.content.Context;

import com.bytedance.bdlocation.store.db.LocationDatabase;
import com.bytedance.bdlocation.store.db.dao.WifiDao;

/** The collected Wi-Fi scans, over the location database's wifi_data table (one per process). */
public class WifiRepository {
    private static volatile WifiRepository sInstance;
    public final WifiDao dao;

    private WifiRepository(Context context) {
        dao = LocationDatabase.getInstance(context).wifiDao();
    }

    public static WifiRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WifiRepository.class) {
                if (sInstance == null) {
                    sInstance = new WifiRepository(context);
                }
            }
        }
        return sInstance;
    }
}
