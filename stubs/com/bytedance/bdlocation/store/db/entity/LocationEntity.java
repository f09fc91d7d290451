// Replaces the location SDK's (BDLocation) row of the location_data table.
package com.bytedance.bdlocation.store.db.entity;

/** One collected location: its id, the location as text, and when it was collected. */
public class LocationEntity {
    public String uniqueId;
    public String locationData;
    /** Collection time in milliseconds; a new entity is stamped now, a loaded one gets the stored time. */
    public long collectTime;

    public LocationEntity(String uniqueId, String locationData) {
        this.uniqueId = uniqueId;
        this.locationData = locationData;
        this.collectTime = System.currentTimeMillis();
    }
}
