/*
 * Supplies the concrete Room database behind LocationDatabase at schema version 3, covering
 * wifi_data, location_data and gnss_setting_data. createOpenHelper wires a RoomOpenHelper delegate
 * that creates every table on a new file, checks each table's shape after a migration, and records
 * the open database for the invalidation tracker. The DAO getters create one implementation per
 * database instance on first use and return it afterwards, while clearAllTables empties all three
 * tables in one transaction. Each method first calls PatchProxy.proxy and, when that reports
 * isSupported, returns its result instead of running its own body.
 */
package com.bytedance.bdlocation.store.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bytedance.bdlocation.store.db.dao.GnssSettingDao;
import com.bytedance.bdlocation.store.db.dao.GnssSettingDao_Impl;
import com.bytedance.bdlocation.store.db.dao.LocationDao;
import com.bytedance.bdlocation.store.db.dao.LocationDao_Impl;
import com.bytedance.bdlocation.store.db.dao.WifiDao;
import com.bytedance.bdlocation.store.db.dao.WifiDao_Impl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class LocationDatabase_Impl extends LocationDatabase {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Volatile so a DAO published under the lock in its getter is seen fully built by threads that
   * read it without the lock.
   */
  public volatile LocationDao _locationDao;

  public volatile WifiDao _wifiDao;

  public volatile GnssSettingDao _gnssSettingDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 96842);
    if (result.isSupported) {
      return (SupportSQLiteOpenHelper) result.result;
    }
    // Version 3 matches the last Migration target in LocationDatabase; a file at version 1 or 2
    // goes through those migrations and is then checked by validateMigration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 96837).isSupported) {
          return;
        } else {
        // Runs for a new database file; each table is keyed by its text unique_id, with a non-null
        // integer time column and a nullable text payload.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wifi_data` (`unique_id` TEXT NOT NULL, `wifi_list` TEXT, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `location_data` (`unique_id` TEXT NOT NULL, `location_info` TEXT, `collect_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gnss_setting_data` (`unique_id` TEXT NOT NULL, `setting` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`unique_id`))");
        // The identity string written here must stay equal to the first string passed to
        // RoomOpenHelper at the end of this call, since the two are compared when the file is
        // opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7ebc222c2487bd9f938a9dda325dab9c\")");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 96836).isSupported) {
          return;
        } else {
        // Drops the three entity tables but leaves room_master_table in place.
        _db.execSQL("DROP TABLE IF EXISTS `wifi_data`");
        _db.execSQL("DROP TABLE IF EXISTS `location_data`");
        _db.execSQL("DROP TABLE IF EXISTS `gnss_setting_data`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 96835).isSupported) {
          return;
        } else {
        // Null-checked because no callback list may be present, in which case nothing is
        // forwarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 96834).isSupported) {
          return;
        } else {
        // Stored before tracker setup and the callbacks run, so anything they trigger that reads
        // mDatabase sees this open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
        }
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        if (PatchProxy.proxy(new Object[]{_db}, this, changeQuickRedirect, false, 96838).isSupported) {
          return;
        } else {
        // The Column arguments are name, SQL type, not-null flag and primary-key position:
        // unique_id is position 1 of the key and the other columns are 0.
        final HashMap<String, TableInfo.Column> _columnsWifiData = new HashMap<String, TableInfo.Column>(3);
        _columnsWifiData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
        _columnsWifiData.put("wifi_list", new TableInfo.Column("wifi_list", "TEXT", false, 0));
        _columnsWifiData.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWifiData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWifiData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWifiData = new TableInfo("wifi_data", _columnsWifiData, _foreignKeysWifiData, _indicesWifiData);
        // equals compares columns, foreign keys and indices, so a migration that gives, say,
        // unique_id the type INTEGER instead of TEXT stops the open with the exception below.
        final TableInfo _existingWifiData = TableInfo.read(_db, "wifi_data");
        if (!_infoWifiData.equals(_existingWifiData)) {
          throw new IllegalStateException("Migration didn't properly handle wifi_data(com.bytedance.bdlocation.store.db.entity.WifiEntity).\n"
                  + " Expected:\n" + _infoWifiData + "\n"
                  + " Found:\n" + _existingWifiData);
        }
        // Same check for location_data, whose expected shape is the one MIGRATION_1_2 creates.
        final HashMap<String, TableInfo.Column> _columnsLocationData = new HashMap<String, TableInfo.Column>(3);
        _columnsLocationData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
        _columnsLocationData.put("location_info", new TableInfo.Column("location_info", "TEXT", false, 0));
        _columnsLocationData.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationData = new TableInfo("location_data", _columnsLocationData, _foreignKeysLocationData, _indicesLocationData);
        final TableInfo _existingLocationData = TableInfo.read(_db, "location_data");
        if (!_infoLocationData.equals(_existingLocationData)) {
          throw new IllegalStateException("Migration didn't properly handle location_data(com.bytedance.bdlocation.store.db.entity.LocationEntity).\n"
                  + " Expected:\n" + _infoLocationData + "\n"
                  + " Found:\n" + _existingLocationData);
        }
        // Same check for gnss_setting_data, created by MIGRATION_2_3; its time column is
        // update_time rather than collect_time.
        final HashMap<String, TableInfo.Column> _columnsGnssSettingData = new HashMap<String, TableInfo.Column>(3);
        _columnsGnssSettingData.put("unique_id", new TableInfo.Column("unique_id", "TEXT", true, 1));
        _columnsGnssSettingData.put("setting", new TableInfo.Column("setting", "TEXT", false, 0));
        _columnsGnssSettingData.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGnssSettingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGnssSettingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGnssSettingData = new TableInfo("gnss_setting_data", _columnsGnssSettingData, _foreignKeysGnssSettingData, _indicesGnssSettingData);
        final TableInfo _existingGnssSettingData = TableInfo.read(_db, "gnss_setting_data");
        if (!_infoGnssSettingData.equals(_existingGnssSettingData)) {
          throw new IllegalStateException("Migration didn't properly handle gnss_setting_data(com.bytedance.bdlocation.store.db.entity.GnssSettingEntity).\n"
                  + " Expected:\n" + _infoGnssSettingData + "\n"
                  + " Found:\n" + _existingGnssSettingData);
        }
        }
      }
    }, "7ebc222c2487bd9f938a9dda325dab9c", "09728e8160c88d1c4aa63815f4390913");
    // The factory taken from the Room configuration decides which SQLite open helper is built from
    // this name and callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96840);
    if (result.isSupported) {
      return (InvalidationTracker) result.result;
    } else {
      // Every table is listed so observers are notified after writes to any of them; a table left
      // out here would trigger no notifications.
      return new InvalidationTracker(this, "wifi_data", "location_data", "gnss_setting_data");
    }
  }

  @Override
  public void clearAllTables() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96843).isSupported) {
      return;
    } else {
      // The deletes and VACUUM below block on disk work, so main-thread calls are rejected here.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
        // All three deletes commit together or not at all.
        super.beginTransaction();
        _db.execSQL("DELETE FROM `wifi_data`");
        _db.execSQL("DELETE FROM `location_data`");
        _db.execSQL("DELETE FROM `gnss_setting_data`");
        super.setTransactionSuccessful();
      } finally {
        // In finally so the transaction is ended even when a delete throws.
        super.endTransaction();
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller wrapped
        // this call in an outer one; otherwise it rebuilds the file without the deleted rows.
        if (!_db.inTransaction()) {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public GnssSettingDao gnssSettingDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96841);
    if (result.isSupported) {
      return (GnssSettingDao) result.result;
    } else {
      // Lock-free fast path once the DAO exists; the second null check under the lock keeps two
      // first callers from building two implementations.
      if (_gnssSettingDao != null) {
        return _gnssSettingDao;
      } else {
        synchronized (this) {
          if (_gnssSettingDao == null) {
            _gnssSettingDao = new GnssSettingDao_Impl(this);
          }
          return _gnssSettingDao;
        }
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96845);
    if (result.isSupported) {
      return (LocationDao) result.result;
    } else {
      // Same lazy single-instance pattern as gnssSettingDao.
      if (_locationDao != null) {
        return _locationDao;
      } else {
        synchronized (this) {
          if (_locationDao == null) {
            _locationDao = new LocationDao_Impl(this);
          }
          return _locationDao;
        }
      }
    }
  }

  @Override
  public WifiDao wifiDao() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96844);
    if (result.isSupported) {
      return (WifiDao) result.result;
    } else {
      // Same lazy single-instance pattern as gnssSettingDao.
      if (_wifiDao != null) {
        return _wifiDao;
      } else {
        synchronized (this) {
          if (_wifiDao == null) {
            _wifiDao = new WifiDao_Impl(this);
          }
          return _wifiDao;
        }
      }
    }
  }
}
