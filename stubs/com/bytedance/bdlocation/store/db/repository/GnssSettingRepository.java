// Replaces the location SDK's (BDLocation) repository of stored GNSS settings.
package com.bytedance.bdlocation.store.db.repository;

import android.content.Context;

import com.bytedance.bdlocation.store.db.LocationDatabase;
import com.bytedance.bdlocation.store.db.dao.GnssSettingDao;
import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;

import java.util.UUID;

/** The stored GNSS settings, over the location database's gnss_setting_data table (one per process). */
public class GnssSettingRepository {
    private static volatile GnssSettingRepository sInstance;
    public final GnssSettingDao dao;

    private GnssSettingRepository(Context context) {
        dao = LocationDatabase.getInstance(context).gnssSettingDao();
    }

    public static GnssSettingRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GnssSettingRepository.class) {
                if (sInstance == null) {
                    sInstance = new GnssSettingRepository(context);
                }
            }
        }
        return sInstance;
    }

    /** The stored setting row the DAO returns, or null when none is stored. */
    public GnssSettingEntity getLastSetting() {
        return dao.getLastSetting();
    }

    public void deleteSetting(GnssSettingEntity entity) {
        dao.delete(entity);
    }

    /** Stores the setting payload as a new row stamped now. */
    public void insert(String setting) {
        dao.insert(new GnssSettingEntity(UUID.randomUUID().toString(), setting));
    }
}
