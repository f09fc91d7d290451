/*
 * Keeps Wi-Fi records in the wifi_data table of a RoomDatabase, each row holding a unique_id, a
 * wifi_list string and a collect_time. Insertion and per-entity deletion go through adapters built
 * in the constructor, and a reusable SharedSQLiteStatement clears the whole table. Every write
 * runs inside a transaction that commits only if the statement finishes without throwing. Reads
 * run a RoomSQLiteQuery, map each cursor row into a WifiEntity, and close the cursor and release
 * the query in finally. The DAO and bind methods first call PatchProxy and return early when it
 * reports isSupported.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.WifiEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class WifiDao_Impl implements WifiDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfWifiEntity;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfWifiEntity;
    /**
     * This statement is compiled once and shared across calls to delete(). acquire hands it out,
     * and release must be called to give it back.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public WifiDao_Impl(RoomDatabase database) {
        this.__db = database;
        // OR ABORT turns a constraint conflict into an exception, so a duplicate key fails the
        // insert instead of replacing the existing row.
        this.__insertionAdapterOfWifiEntity = new EntityInsertionAdapter<WifiEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `wifi_data`(`unique_id`,`wifi_list`,`collect_time`) VALUES (?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement statement, WifiEntity wifiEntity) {
                if (PatchProxy.proxy(new Object[]{statement, wifiEntity}, this, changeQuickRedirect, false, 96861).isSupported) {
                    return;
                }
                // Null strings are bound through bindNull because bindString rejects null.
                // Positions 1 to 3 follow the INSERT column order.
                String str = wifiEntity.uniqueId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = wifiEntity.wifiInfos;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                statement.bindLong(3, wifiEntity.collectTime);
            }
        };
        // Rows are matched on unique_id only. A null id binds NULL, which no row equals, so
        // nothing is deleted.
        this.__deletionAdapterOfWifiEntity = new EntityDeletionOrUpdateAdapter<WifiEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String createQuery() {
                return "DELETE FROM `wifi_data` WHERE `unique_id` = ?";
            }


            @Override
            public void bind(SupportSQLiteStatement statement, WifiEntity wifiEntity) {
                if (PatchProxy.proxy(new Object[]{statement, wifiEntity}, this, changeQuickRedirect, false, 96862).isSupported) {
                    return;
                }
                String str = wifiEntity.uniqueId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
            }
        };
        // With no WHERE clause, executing this statement removes every row in wifi_data.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM wifi_data";
            }
        };
    }

    @Override
    public void insert(WifiEntity wifiEntity) {
        if (PatchProxy.proxy(new Object[]{wifiEntity}, this, changeQuickRedirect, false, 96868).isSupported) {
            return;
        }
        // If insert throws, the missing setTransactionSuccessful makes endTransaction roll the
        // insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWifiEntity.insert(wifiEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteWifiInfo(WifiEntity wifiEntity) {
        if (PatchProxy.proxy(new Object[]{wifiEntity}, this, changeQuickRedirect, false, 96864).isSupported) {
            return;
        }
        this.__db.beginTransaction();
        try {
            // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // deletion back.
            this.__deletionAdapterOfWifiEntity.handle(wifiEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteWifiInfos(List<WifiEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 96865).isSupported) {
            return;
        }
        this.__db.beginTransaction();
        try {
            // All deletes in the list share one transaction, so one failure undoes the deletes
            // already made from the same list. An empty list commits with no change.
            this.__deletionAdapterOfWifiEntity.handleMultiple(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int getSize() {
        // Starting at 0 keeps a value ready if the cursor is empty; count(*) normally yields one
        // row that holds the total.
        int i = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96867);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select count(*) from wifi_data", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            if (query.moveToFirst()) {
                i = query.getInt(0);
            }
            // The return inside try still passes through finally, so the cursor is closed and the
            // query released first.
            return i;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public List<WifiEntity> getAllWifiInfos() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96863);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // There is no ORDER BY, so SQL guarantees no particular order for the returned list.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from wifi_data", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            int uniqueIdIndex = query.getColumnIndexOrThrow("unique_id");
            int wifiListIndex = query.getColumnIndexOrThrow("wifi_list");
            int collectTimeIndex = query.getColumnIndexOrThrow("collect_time");
            ArrayList<WifiEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                WifiEntity wifiEntity = new WifiEntity(query.getString(uniqueIdIndex), query.getString(wifiListIndex));
                // collect_time is assigned after the constructor, which takes only the id and the
                // wifi list string.
                wifiEntity.collectTime = query.getLong(collectTimeIndex);
                arrayList.add(wifiEntity);
            }
            return arrayList;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    @Override
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96866).isSupported) {
            return;
        }
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDelete.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(acquire);
        }
    }
}
