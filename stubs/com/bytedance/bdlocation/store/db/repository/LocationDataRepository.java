// Replaces the location SDK's (BDLocation) repository of collected locations.
package com.bytedance.bdlocation.store.db.repository;

import android.content.Context;

import com.bytedance.bdlocation.store.db.LocationDatabase;
import com.bytedance.bdlocation.store.db.dao.LocationDao;

/** The collected locations, over the location database's location_data table (one per process). */
public class LocationDataRepository {
    private static volatile LocationDataRepository sInstance;
    public final LocationDao dao;

    private LocationDataRepository(Context context) {
        dao = LocationDatabase.getInstance(context).locationDao();
    }

    public static LocationDataRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationDataRepository.class) {
                if (sInstance == null) {
                    sInstance = new LocationDataRepository(context);
                }
            }
        }
        return sInstance;
    }
}
