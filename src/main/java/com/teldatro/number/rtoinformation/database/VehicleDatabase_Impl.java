/*
 * Room implementation of VehicleDatabase that creates and checks the schema of a single Vehicle
 * table keyed by regNo. createOpenHelper wraps a RoomOpenHelper delegate in the configured SQLite
 * helper factory, and that delegate creates tables, runs registered callbacks and, after a
 * migration, compares the live Vehicle table with the expected column layout. clearAllTables
 * empties Vehicle inside one transaction. createInvalidationTracker watches that same table.
 * getVehicleDao hands out one shared DAO per database object.
 */
package com.teldatro.number.rtoinformation.database;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.VehicleDao;
import unnamed.VehicleDao_Impl;

public final class VehicleDatabase_Impl extends VehicleDatabase {
  /**
   * Volatile so that the double-checked locking in getVehicleDao publishes a fully built DAO to
   * other threads.
   */
  public volatile VehicleDao vehicleDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 1. RoomOpenHelper compares the two hash strings passed after the delegate
    // with what is stored in the file, to detect a schema change on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Vehicle` (`regNo` TEXT NOT NULL, `id` TEXT NOT NULL, `owner_name` TEXT NOT NULL, `maker` TEXT NOT NULL, `fuel_type` TEXT NOT NULL, `rto` TEXT NOT NULL, `engine_no` TEXT NOT NULL, `chasi_no` TEXT NOT NULL, `regn_dt` TEXT NOT NULL, `vh_class` TEXT NOT NULL, `insUpto` TEXT NOT NULL, PRIMARY KEY(`regNo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash given to RoomOpenHelper below, or the
        // next open treats the stored schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0059b3eda320ce75ec50549326341e7f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room recreates the schema destructively; only Vehicle is dropped, and
        // room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `Vehicle`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker initialized before user callbacks run, so
        // a callback that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected layout is eleven non-null TEXT columns. regNo has primary-key position 1, and
        // position 0 marks every other column as outside the key.
        final HashMap<String, TableInfo.Column> _columnsVehicle = new HashMap<String, TableInfo.Column>(11);
        _columnsVehicle.put("regNo", new TableInfo.Column("regNo", "TEXT", true, 1));
        _columnsVehicle.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsVehicle.put("owner_name", new TableInfo.Column("owner_name", "TEXT", true, 0));
        _columnsVehicle.put("maker", new TableInfo.Column("maker", "TEXT", true, 0));
        _columnsVehicle.put("fuel_type", new TableInfo.Column("fuel_type", "TEXT", true, 0));
        _columnsVehicle.put("rto", new TableInfo.Column("rto", "TEXT", true, 0));
        _columnsVehicle.put("engine_no", new TableInfo.Column("engine_no", "TEXT", true, 0));
        _columnsVehicle.put("chasi_no", new TableInfo.Column("chasi_no", "TEXT", true, 0));
        _columnsVehicle.put("regn_dt", new TableInfo.Column("regn_dt", "TEXT", true, 0));
        _columnsVehicle.put("vh_class", new TableInfo.Column("vh_class", "TEXT", true, 0));
        _columnsVehicle.put("insUpto", new TableInfo.Column("insUpto", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicle = new TableInfo("Vehicle", _columnsVehicle, _foreignKeysVehicle, _indicesVehicle);
        // Reads the actual table from the opened file. Any difference in columns, types,
        // nullability, key, foreign keys or indices throws, which stops the open rather than
        // running with a mismatched schema.
        final TableInfo _existingVehicle = TableInfo.read(_db, "Vehicle");
        if (! _infoVehicle.equals(_existingVehicle)) {
          throw new IllegalStateException("Migration didn't properly handle Vehicle(com.teldatro.number.rtoinformation.model.Vehicle).\n"
                  + " Expected:\n" + _infoVehicle + "\n"
                  + " Found:\n" + _existingVehicle);
        }
      }
    }, "0059b3eda320ce75ec50549326341e7f", "218a6c122b1a5ade898625242084d324");
    // The helper takes the configured database name and the delegate-carrying callback, so table
    // creation and validation happen when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    try {
      super.beginTransaction();
      super.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Vehicle`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction in finally rolls back the delete if execSQL threw before
      // setTransactionSuccessful was reached.
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Vehicle is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Vehicle");
  }

  @Override
  public VehicleDao getVehicleDao() {
    // Lock-free fast path once the DAO exists. The second null check inside the lock stops two
    // racing threads from each creating a DAO.
    if (vehicleDao != null) {
      return vehicleDao;
    } else {
      synchronized(this) {
        if(vehicleDao == null) {
          vehicleDao = new VehicleDao_Impl(this);
        }
        return vehicleDao;
      }
    }
  }
}
