/*
 * Persists GNSS setting rows in the gnss_setting_data table of a RoomDatabase. The constructor
 * builds two statement adapters that hold the SQL and bind entity fields to its placeholders: an
 * insert that replaces conflicting rows, and a delete keyed on unique_id. insert and delete wrap
 * each adapter call in a transaction, while getLastSetting runs a read query and maps one cursor
 * row into an entity. insert, delete, getLastSetting and both bind methods first call PatchProxy
 * and skip their own body when it reports isSupported.
 */
package com.bytedance.bdlocation.store.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bytedance.bdlocation.store.db.entity.GnssSettingEntity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GnssSettingDao_Impl implements GnssSettingDao {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfGnssSettingEntity;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfGnssSettingEntity;

    public GnssSettingDao_Impl(RoomDatabase database) {
        this.__db = database;
        // INSERT OR REPLACE means a row that breaks a unique or primary-key constraint is replaced
        // rather than aborting the insert. Placeholders 1 to 3 follow the column list, and bind
        // must use the same order.
        this.__insertionAdapterOfGnssSettingEntity = new EntityInsertionAdapter<GnssSettingEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                return "INSERT OR REPLACE INTO `gnss_setting_data`(`unique_id`,`setting`,`update_time`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, GnssSettingEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 96849).isSupported) {
                    return;
                }
                // A null field is bound as SQL NULL through bindNull, because bindString does not
                // take null.
                if (entity.uniqueId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.uniqueId);
                }

                if (entity.setting == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.setting);
                }

                // updateTime is a primitive long, so it is bound directly with no null check.
                statement.bindLong(3, entity.updateTime);
            }
        };
        // Rows are matched on unique_id alone and every other entity field is ignored. A null
        // uniqueId binds NULL, and since `unique_id = NULL` is never true in SQL, such an entity
        // deletes nothing.
        this.__deletionAdapterOfGnssSettingEntity = new EntityDeletionOrUpdateAdapter<GnssSettingEntity>(database) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String createQuery() {
                return "DELETE FROM `gnss_setting_data` WHERE `unique_id` = ?";
            }

            public void bind(SupportSQLiteStatement statement, GnssSettingEntity entity) {
                if (PatchProxy.proxy(new Object[]{statement, entity}, this, changeQuickRedirect, false, 96850).isSupported) {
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

    public void delete(GnssSettingEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 96851).isSupported) {
            return;
        }
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the delete back instead of committing it.
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfGnssSettingEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public GnssSettingEntity getLastSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96852);
        if (result.isSupported) {
            return (GnssSettingEntity) result.result;
        }
        // Ascending order with limit 1 picks the row with the smallest update_time, that is the
        // oldest one: with rows at 100 and 200 it returns the one at 100. The 0 is the number of
        // bound arguments.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("select * from gnss_setting_data order by update_time asc limit 1", 0);
        Cursor cursor = this.__db.query(roomQuery);

        GnssSettingEntity entity;
        try {
            // Column positions are resolved by name once, before any row is read; a missing column
            // throws instead of silently reading the wrong field.
            int uniqueIdIndex = cursor.getColumnIndexOrThrow("unique_id");
            int settingIndex = cursor.getColumnIndexOrThrow("setting");
            int updateTimeIndex = cursor.getColumnIndexOrThrow("update_time");
            if (cursor.moveToFirst()) {
                String uniqueId = cursor.getString(uniqueIdIndex);
                String setting = cursor.getString(settingIndex);
                entity = new GnssSettingEntity(uniqueId, setting);
                // update_time is not a constructor argument, so it is copied onto the entity after
                // construction.
                entity.updateTime = cursor.getLong(updateTimeIndex);
            } else {
                // An empty table yields null rather than an exception, so callers must check the
                // result.
                entity = null;
            }
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup throws.
            cursor.close();
            roomQuery.release();
        }

        return entity;
    }

    public void insert(GnssSettingEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 96853).isSupported) {
            return;
        }
        this.__db.beginTransaction();

        try {
            // Uses the same commit-or-roll-back pattern as delete, so a failed insert leaves the
            // table unchanged.
            this.__insertionAdapterOfGnssSettingEntity.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
