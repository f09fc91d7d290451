/*
 * Stores collected location records in the location_data table of a RoomDatabase and reads them
 * back ordered by collect_time. The constructor builds an insertion adapter that aborts on a
 * conflict and a deletion adapter keyed on unique_id. insert and delete(List) run these inside a
 * transaction, so a whole batch either commits or rolls back. Each read acquires a
 * RoomSQLiteQuery, maps cursor rows into LocationEntity objects, and closes the cursor and
 * releases the query in finally: getLatestLocationData returns the newest row, getLocationData the
 * oldest rows up to a limit, and getSize the row count. The DAO and bind methods first call
 * PatchProxy and return its result when it reports isSupported.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.LocationEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class LocationDao_Impl implements LocationDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfLocationEntity;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocationEntity;

    public LocationDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR ABORT makes a constraint conflict, such as a repeated key, throw; the
        // transaction in insert then rolls back rather than overwriting the stored row.
        this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                return "INSERT OR ABORT INTO `location_data`(`unique_id`,`location_info`,`collect_time`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 96854).isSupported) {
                    return;
                }
                // Null strings go through bindNull because bindString does not accept null.
                // Indexes 1 to 3 must stay in the column order of the INSERT.
                if (entity.uniqueId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uniqueId);
                }

                if (entity.locationData == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.locationData);
                }

                statement.bindLong(3, entity.collectTime);
            }
        };
        // Only unique_id is bound, so two entities with the same id delete the same row. A null id
        // binds NULL, which `=` never matches, so it deletes nothing.
        this.__deletionAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                return "DELETE FROM `location_data` WHERE `unique_id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, LocationEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 96855).isSupported) {
                    return;
                }
                if (entity.uniqueId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uniqueId);
                }

            }

        };
    }

    public void insert(LocationEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 96858).isSupported) {
            return;
        }
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfLocationEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * A failure partway through the list rolls the whole batch back, because
     * setTransactionSuccessful is never reached.
     */
    public void delete(List<LocationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 96856).isSupported) {
            return;
        }
        this.__db.beginTransaction();

        try {
            // handleMultiple runs the delete once for each list element. All of those run inside
            // one transaction, so a failure on any element also undoes the earlier deletions.
            this.__deletionAdapterOfLocationEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public LocationEntity getLatestLocationData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96857);
        if (result.isSupported) {
            return (LocationEntity) result.result;
        }
        // Descending order with limit 1 yields the row with the largest collect_time: for rows at
        // 10, 30 and 20 it returns the one at 30.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from location_data order by collect_time desc limit 1", 0);
        Cursor cursor = this.__db.query(roomQuery);

        LocationEntity entity;
        try {
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("unique_id");
            int locationInfoIndex = cursor.getColumnIndexOrThrow("location_info");
            int collectTimeIndex = cursor.getColumnIndexOrThrow("collect_time");
            if (cursor.moveToFirst()) {
                String uniqueId = cursor.getString(uniqueIdIndex);
                String locationInfo = cursor.getString(locationInfoIndex);
                entity = new LocationEntity(uniqueId, locationInfo);
                // collect_time is set after construction because the constructor takes only the id
                // and the payload string.
                entity.collectTime = cursor.getLong(collectTimeIndex);
            } else {
                // When the table is empty the method returns null, not an exception.
                entity = null;
            }
        } finally {
            cursor.close();
            roomQuery.release();
        }

        return entity;
    }

    public List<LocationEntity> getLocationData(long limit) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(limit)}, this, changeQuickRedirect, false, 96859);
        if (result.isSupported) {
            return (List) result.result;
        }
        // limit is bound as a query parameter and rows come oldest first, so rows at 30, 10 and 20
        // with limit 2 give 10 then 20. A limit of 0 gives an empty list, and in SQLite a negative
        // limit means no upper bound, so every row is returned.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from location_data order by collect_time asc limit ?", 1);
        roomQuery.bindLong(1, limit);
        Cursor cursor = this.__db.query(roomQuery);

        ArrayList<LocationEntity> resultList;
        try {
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("unique_id");
            int locationInfoIndex = cursor.getColumnIndexOrThrow("location_info");
            int collectTimeIndex = cursor.getColumnIndexOrThrow("collect_time");
            // getCount sizes the list to the number of rows in the cursor. moveToNext starts from
            // the position before the first row and visits each row once.
            ArrayList<LocationEntity> list = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String uniqueId = cursor.getString(uniqueIdIndex);
                String locationInfo = cursor.getString(locationInfoIndex);
                LocationEntity entity = new LocationEntity(uniqueId, locationInfo);
                entity.collectTime = cursor.getLong(collectTimeIndex);
                list.add(entity);
            }

            resultList = list;
        } finally {
            cursor.close();
            roomQuery.release();
        }

        return resultList;
    }

    public int getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96860);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // count(*) produces one row even on an empty table, so the fallback of 0 is used only if
        // the cursor comes back empty.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select count(*) from location_data", 0);
        Cursor cursor = this.__db.query(roomQuery);

        int size;
        try {
            if (cursor.moveToFirst()) {
                size = cursor.getInt(0);
                // Returning inside try still runs the finally block, so the cursor is closed and
                // the query released before the value leaves.
                return size;
            }

            size = 0;
        } finally {
            cursor.close();
            roomQuery.release();
        }

        return size;
    }
}
