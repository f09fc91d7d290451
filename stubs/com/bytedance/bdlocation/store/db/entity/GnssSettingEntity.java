// Replaces the location SDK's (BDLocation) row of the gnss_setting_data table.
package com.bytedance.bdlocation.store.db.entity;

/** One stored GNSS setting payload: its id, the payload text, and when it was stored. */
public class GnssSettingEntity {
    public String uniqueId;
    public String setting;
    /** Storing time in milliseconds; a new entity is stamped now, a loaded one gets the stored time. */
    public long updateTime;

    public GnssSettingEntity(String uniqueId, String setting) {
        this.uniqueId = uniqueId;
        this.setting = setting;
        this.updateTime = System.currentTimeMillis();
    }
}
