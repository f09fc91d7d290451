/*
 * Provides one shared Room database stored in location.db, built on the first getInstance call,
 * with DAOs for location, Wi-Fi and GNSS setting data. Two migrations add tables so an older store
 * can be upgraded step by step, 1 to 2 then 2 to 3.
 */
package com.bytedance.bdlocation.store.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.bdlocation.store.db.dao.GnssSettingDao;
import com.bytedance.bdlocation.store.db.dao.LocationDao;
import com.bytedance.bdlocation.store.db.dao.WifiDao;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LocationDatabase extends RoomDatabase{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so a thread reading it outside the lock sees a fully built instance, which the
     * double-checked locking below relies on.
     */
    public static volatile LocationDatabase sInstance;
    public static final String DATABASE_NAME = "location.db";

    public static LocationDatabase getInstance(@NonNull final Context context) {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // running the normal body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96833);
        if (result.isSupported) {
            return (LocationDatabase) result.result;
        }
        // The outer check skips locking once the database exists; the inner check stops two
        // threads that both saw null from each building a database.
        if (sInstance == null) {
            synchronized (LocationDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding a short-lived
                    // context such as an Activity.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), LocationDatabase.class, DATABASE_NAME).addMigrations(
                            // add new table location entity
                            MIGRATION_1_2,
                            // add new table gnss setting entity
                            MIGRATION_2_3
                    ).build();
                }
            }
        }
        return sInstance;
    }

    public abstract LocationDao locationDao();

    public abstract WifiDao wifiDao();

    public abstract GnssSettingDao gnssSettingDao();

    /**
     * Adds location_data keyed by unique_id; IF NOT EXISTS keeps the statement from failing when
     * the table is already there.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 96831).isSupported) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS `location_data` (`unique_id` TEXT NOT NULL, `location_info` TEXT, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        }
    };

    /**
     * Adds gnss_setting_data the same way; starting from version 1, Room runs this after
     * MIGRATION_1_2.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            if (PatchProxy.proxy(new Object[]{database}, this, changeQuickRedirect, false, 96832).isSupported) {
                return;
            }
            database.execSQL("CREATE TABLE IF NOT EXISTS `gnss_setting_data` (`unique_id` TEXT NOT NULL, `setting` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        }
    };

}
