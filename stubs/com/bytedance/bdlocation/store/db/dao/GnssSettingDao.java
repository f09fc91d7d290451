// Replaces the location SDK's (BDLocation) DAO of the gnss_setting_data table; GnssSettingDao_Impl implements it.
package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;

/** The stored GNSS collection settings (table gnss_setting_data). */
public interface GnssSettingDao {
    void delete(GnssSettingEntity entity);

    GnssSettingEntity getLastSetting();

    void insert(GnssSettingEntity entity);
}
