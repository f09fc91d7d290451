// Replaces the location SDK's (BDLocation) DAO of the location_data table; LocationDao_Impl implements it.
package com.bytedance.bdlocation.store.db.dao;

import com.bytedance.bdlocation.store.db.entity.LocationEntity;

import java.util.List;

/** The collected locations (table location_data). */
public interface LocationDao {
    void insert(LocationEntity entity);

    void delete(List<LocationEntity> list);

    LocationEntity getLatestLocationData();

    List<LocationEntity> getLocationData(long limit);

    int getSize();
}
