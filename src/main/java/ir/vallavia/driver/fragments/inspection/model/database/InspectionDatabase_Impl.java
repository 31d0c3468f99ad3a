/*
 * Implements the inspection database on Room, creating and checking the inspection_status and
 * inspection_list tables and handing out their DAOs. Room calls createOpenHelper to build the
 * SQLite helper. The helper's delegate creates the tables on a fresh file, compares the live
 * schema with the expected columns, and passes lifecycle events on to any registered callbacks.
 * createInvalidationTracker registers both tables so observers of them learn about writes. The two
 * DAO accessors each build one DAO lazily per database instance and share it across threads.
 */
package ir.vallavia.driver.fragments.inspection.model.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.InspectionListDao;
import unnamed.InspectionListDao_Impl;
import unnamed.InspectionStatusDao;
import unnamed.InspectionStatusDao_Impl;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings("unchecked")
public final class InspectionDatabase_Impl extends InspectionDatabase {
  /**
   * Volatile so that the unlocked read in inspectionStatusDao sees a fully built instance that
   * another thread published.
   */
  private volatile InspectionStatusDao _inspectionStatusDao;

  private volatile InspectionListDao _inspectionListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // Delegate(9) sets schema version 9. The two strings after the delegate are the identity hash
    // and the legacy hash. RoomOpenHelper compares them with the hash stored in room_master_table
    // when the database opens, and a mismatch stops the open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Every column is NOT
        // NULL, so an insert must supply all twelve non-id values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inspection_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `status` TEXT NOT NULL, `vehicle_name` TEXT NOT NULL, `check_list` TEXT NOT NULL, `vehicle_smart_number` TEXT NOT NULL, `vehicle_plaque_first` TEXT NOT NULL, `vehicle_plaque_alphabet` TEXT NOT NULL, `vehicle_plaque_second` TEXT NOT NULL, `vehicle_plaque_serial` TEXT NOT NULL, `vehicle_capacity_id` TEXT NOT NULL, `vehicle_load_type` TEXT NOT NULL, `technical_component_id` INTEGER NOT NULL, `price` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `inspection_list` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `type_en` TEXT NOT NULL, `created_at` TEXT NOT NULL, `updated_at` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that later opens compare against. INSERT OR REPLACE keeps
        // that row single.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dfdfa91595fe1b511e63ec7fee99593c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `inspection_status`");
        _db.execSQL("DROP TABLE IF EXISTS `inspection_list`");
        // Callbacks are told about the destructive migration only after both tables have been
        // dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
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
        // mDatabase is set before the invalidation tracker starts, so the tracker and every onOpen
        // callback use this connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before the migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is built from its name, type affinity, not-null flag, primary-key
        // position, default and origin. id has position 1 as the only key column, and every other
        // column has 0. This map is compared with what TableInfo.read finds on disk, so a change
        // to the entity or to the table must be made on both sides.
        final HashMap<String, TableInfo.Column> _columnsInspectionStatus = new HashMap<String, TableInfo.Column>(13);
        _columnsInspectionStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInspectionStatus.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_name", new TableInfo.Column("vehicle_name", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("check_list", new TableInfo.Column("check_list", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_smart_number", new TableInfo.Column("vehicle_smart_number", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_plaque_first", new TableInfo.Column("vehicle_plaque_first", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_plaque_alphabet", new TableInfo.Column("vehicle_plaque_alphabet", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_plaque_second", new TableInfo.Column("vehicle_plaque_second", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_plaque_serial", new TableInfo.Column("vehicle_plaque_serial", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_capacity_id", new TableInfo.Column("vehicle_capacity_id", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("vehicle_load_type", new TableInfo.Column("vehicle_load_type", "TEXT", true, 0, null, 1));
        _columnsInspectionStatus.put("technical_component_id", new TableInfo.Column("technical_component_id", "INTEGER", true, 0, null, 1));
        _columnsInspectionStatus.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionStatus = new TableInfo("inspection_status", _columnsInspectionStatus, _foreignKeysInspectionStatus, _indicesInspectionStatus);
        final TableInfo _existingInspectionStatus = TableInfo.read(_db, "inspection_status");
        // Example: if the table on disk lacked price, equals would be false and validation would
        // fail with this message, which lists the expected and the found definitions.
        if (! _infoInspectionStatus.equals(_existingInspectionStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "inspection_status(ir.vallavia.driver.fragments.inspection.model.database.InspectionModel).\n"
                  + " Expected:\n" + _infoInspectionStatus + "\n"
                  + " Found:\n" + _existingInspectionStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsInspectionList = new HashMap<String, TableInfo.Column>(5);
        _columnsInspectionList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInspectionList.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsInspectionList.put("type_en", new TableInfo.Column("type_en", "TEXT", true, 0, null, 1));
        _columnsInspectionList.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, 1));
        _columnsInspectionList.put("updated_at", new TableInfo.Column("updated_at", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionList = new TableInfo("inspection_list", _columnsInspectionList, _foreignKeysInspectionList, _indicesInspectionList);
        final TableInfo _existingInspectionList = TableInfo.read(_db, "inspection_list");
        // This check runs only after inspection_status has passed, so a failure report names only
        // the first table that differs.
        if (! _infoInspectionList.equals(_existingInspectionList)) {
          return new RoomOpenHelper.ValidationResult(false, "inspection_list(ir.vallavia.driver.fragments.inspection.model.InspectionListItem).\n"
                  + " Expected:\n" + _infoInspectionList + "\n"
                  + " Found:\n" + _existingInspectionList);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfdfa91595fe1b511e63ec7fee99593c", "6ab7c52942a1700f77c5e85e6f3d527b");
    // Builds the SQLite helper through the configured factory, passing in the database name and
    // the callback above, so that create, open and migrate events all go through the delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context);
    _sqliteConfigBuilder.name(_configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so both maps are empty and the tracker watches only
    // the two real tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "inspection_status","inspection_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure midway leaves both tables as they were.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `inspection_status`");
      _db.execSQL("DELETE FROM `inspection_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, after the transaction has ended, to give freed
      // pages back to the file. VACUUM is skipped while an outer transaction is still open,
      // because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, which lets Room
    // check that every required converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InspectionStatusDao.class, InspectionStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InspectionListDao.class, InspectionListDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this spec set and the migration list below are both
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public InspectionStatusDao inspectionStatusDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads that both saw null from building two DAOs.
    if (_inspectionStatusDao != null) {
      return _inspectionStatusDao;
    } else {
      synchronized(this) {
        if(_inspectionStatusDao == null) {
          _inspectionStatusDao = new InspectionStatusDao_Impl(this);
        }
        return _inspectionStatusDao;
      }
    }
  }

  @Override
  public InspectionListDao inspectionListDao() {
    // Uses the same lazy pattern as inspectionStatusDao and locks the same monitor, this database.
    if (_inspectionListDao != null) {
      return _inspectionListDao;
    } else {
      synchronized(this) {
        if(_inspectionListDao == null) {
          _inspectionListDao = new InspectionListDao_Impl(this);
        }
        return _inspectionListDao;
      }
    }
  }
}
