/*
 * Room-generated implementation of AppDatabase. createOpenHelper wires a RoomOpenHelper whose
 * delegate creates, drops and validates the five entity tables and records the schema identity
 * hash. The invalidation tracker follows those same five tables. Each DAO getter builds its
 * implementation once and then reuses it. Room calls createOpenHelper and
 * createInvalidationTracker while building the database, and the delegate's callbacks run when
 * SQLite opens, creates or upgrades the file.
 */
package com.IxroRa.app.RoomSqlite;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.IxroRa.app.RoomSqlite.Daoclasses.HistoryDataDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.HistoryDataDaoImpl;
import com.IxroRa.app.RoomSqlite.Daoclasses.OfflineDataDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.OfflineDataDaoImpl;
import com.IxroRa.app.RoomSqlite.Daoclasses.PnrNumberDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.PnrNumberDaoImpl;
import com.IxroRa.app.RoomSqlite.Daoclasses.StationNameDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.StationNameDaoImpl;
import com.IxroRa.app.RoomSqlite.Daoclasses.TrainCodeDao;
import com.IxroRa.app.RoomSqlite.Daoclasses.TrainInfoDao;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instances, each created on first use by its matching getter. They are volatile so a
   * thread that skips the lock still sees a fully built object.
   */
  private volatile PnrNumberDao _pnrNumberDao;

  private volatile StationNameDao _stationNameDao;

  private volatile TrainInfoDao _trainCodeDao;

  private volatile OfflineDataDao _offlineDataDao;

  private volatile HistoryDataDao _historyDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 5 here is the target that the migrations in AppDatabase must reach. The hash given
    // as the last argument is compared with the one stored in room_master_table to detect a schema
    // that does not match this class.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Removes every entity table but leaves room_master_table, so createAllTables can rebuild
        // the tables and overwrite the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `PnrNumber`");
        _db.execSQL("DROP TABLE IF EXISTS `StaionCodeBean`");
        _db.execSQL("DROP TABLE IF EXISTS `OfflineDetailsBean`");
        _db.execSQL("DROP TABLE IF EXISTS `InputHistoryBean`");
        _db.execSQL("DROP TABLE IF EXISTS `TrainCodeBean`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets these statements run against a file that already holds some of the
        // tables without failing. The offline and history tables get AUTOINCREMENT integer keys,
        // while the others are keyed by a NOT NULL text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PnrNumber` (`pnrNo` TEXT NOT NULL, PRIMARY KEY(`pnrNo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StaionCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineDetailsBean` (`slNo` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `trainNo` TEXT, `trainName` TEXT, `seq` TEXT, `arrivalTime` TEXT, `departureTime` TEXT, `distance` TEXT, `fromStation` TEXT, `fromStationCode` TEXT, `toStation` TEXT, `toStationCode` TEXT, `cStationCode` TEXT, `cStation` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InputHistoryBean` (`slno` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fromStationCode` TEXT, `fromStationName` TEXT, `toStationName` TEXT, `toStationCode` TEXT, `date` TEXT, `trainNo` TEXT, `quota` TEXT, `class_name` TEXT, `historyType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrainCodeBean` (`name` TEXT, `code` TEXT NOT NULL, PRIMARY KEY(`code`))");
        // Stores the identity hash in a single row with id 42. INSERT OR REPLACE overwrites any
        // earlier row, so a later open compares against the hash written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"94780935dbc64194f9c34857299b09e5\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // These two steps come before the callbacks, so mDatabase and the invalidation tracker are
        // already set up when any callback runs queries.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        // mCallbacks holds callbacks added on the builder; getInstance adds none, so this guard
        // covers the empty case.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards first creation of the file to registered callbacks, using the same null guard
        // as onOpen.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Compares each table's actual schema with the expected one
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type affinity, not-null flag and primary-key position,
        // where 0 means not part of the key. For example, pnrNo is TEXT, NOT NULL and the first
        // key column. TableInfo.read loads the live table's shape, and equals compares columns,
        // foreign keys and indices as a whole.
        final HashMap<String, TableInfo.Column> _columnsPnrNumber = new HashMap<String, TableInfo.Column>(1);
        _columnsPnrNumber.put("pnrNo", new TableInfo.Column("pnrNo", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPnrNumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPnrNumber = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPnrNumber = new TableInfo("PnrNumber", _columnsPnrNumber, _foreignKeysPnrNumber, _indicesPnrNumber);
        final TableInfo _existingPnrNumber = TableInfo.read(_db, "PnrNumber");
        // Any difference stops the open with both shapes in the message, instead of letting DAOs
        // run against a table of another shape.
        if (! _infoPnrNumber.equals(_existingPnrNumber)) {
          throw new IllegalStateException("Migration didn't properly handle PnrNumber(com.IxroRa.app.HelperClass.PnrNumber).\n"
                  + " Expected:\n" + _infoPnrNumber + "\n"
                  + " Found:\n" + _existingPnrNumber);
        }
        // MIGRATION_1_2 creates this table as staionCodeBean. SQLite table names are
        // case-insensitive, so reading it as StaionCodeBean finds the same table.
        final HashMap<String, TableInfo.Column> _columnsStaionCodeBean = new HashMap<String, TableInfo.Column>(2);
        _columnsStaionCodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStaionCodeBean.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaionCodeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaionCodeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaionCodeBean = new TableInfo("StaionCodeBean", _columnsStaionCodeBean, _foreignKeysStaionCodeBean, _indicesStaionCodeBean);
        final TableInfo _existingStaionCodeBean = TableInfo.read(_db, "StaionCodeBean");
        if (! _infoStaionCodeBean.equals(_existingStaionCodeBean)) {
          throw new IllegalStateException("Migration didn't properly handle StaionCodeBean(com.IxroRa.app.HelperClass.StaionCodeBean).\n"
                  + " Expected:\n" + _infoStaionCodeBean + "\n"
                  + " Found:\n" + _existingStaionCodeBean);
        }
        // The column order here differs from the CREATE in MIGRATION_2_3. That does not matter,
        // because columns are keyed by name in this map.
        final HashMap<String, TableInfo.Column> _columnsOfflineDetailsBean = new HashMap<String, TableInfo.Column>(13);
        _columnsOfflineDetailsBean.put("slNo", new TableInfo.Column("slNo", "INTEGER", true, 1));
        _columnsOfflineDetailsBean.put("trainNo", new TableInfo.Column("trainNo", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("trainName", new TableInfo.Column("trainName", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("seq", new TableInfo.Column("seq", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("arrivalTime", new TableInfo.Column("arrivalTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("departureTime", new TableInfo.Column("departureTime", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("distance", new TableInfo.Column("distance", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStation", new TableInfo.Column("fromStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("fromStationCode", new TableInfo.Column("fromStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStation", new TableInfo.Column("toStation", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("toStationCode", new TableInfo.Column("toStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStationCode", new TableInfo.Column("cStationCode", "TEXT", false, 0));
        _columnsOfflineDetailsBean.put("cStation", new TableInfo.Column("cStation", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDetailsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineDetailsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineDetailsBean = new TableInfo("OfflineDetailsBean", _columnsOfflineDetailsBean, _foreignKeysOfflineDetailsBean, _indicesOfflineDetailsBean);
        final TableInfo _existingOfflineDetailsBean = TableInfo.read(_db, "OfflineDetailsBean");
        if (! _infoOfflineDetailsBean.equals(_existingOfflineDetailsBean)) {
          throw new IllegalStateException("Migration didn't properly handle OfflineDetailsBean(com.IxroRa.app.HelperClass.OfflineDetailsBean).\n"
                  + " Expected:\n" + _infoOfflineDetailsBean + "\n"
                  + " Found:\n" + _existingOfflineDetailsBean);
        }
        // class_name is the only snake_case column, and the expected name must match the live
        // column name exactly for equals to pass.
        final HashMap<String, TableInfo.Column> _columnsInputHistoryBean = new HashMap<String, TableInfo.Column>(10);
        _columnsInputHistoryBean.put("slno", new TableInfo.Column("slno", "INTEGER", true, 1));
        _columnsInputHistoryBean.put("fromStationCode", new TableInfo.Column("fromStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("fromStationName", new TableInfo.Column("fromStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationName", new TableInfo.Column("toStationName", "TEXT", false, 0));
        _columnsInputHistoryBean.put("toStationCode", new TableInfo.Column("toStationCode", "TEXT", false, 0));
        _columnsInputHistoryBean.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsInputHistoryBean.put("trainNo", new TableInfo.Column("trainNo", "TEXT", false, 0));
        _columnsInputHistoryBean.put("quota", new TableInfo.Column("quota", "TEXT", false, 0));
        _columnsInputHistoryBean.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0));
        _columnsInputHistoryBean.put("historyType", new TableInfo.Column("historyType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInputHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInputHistoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInputHistoryBean = new TableInfo("InputHistoryBean", _columnsInputHistoryBean, _foreignKeysInputHistoryBean, _indicesInputHistoryBean);
        final TableInfo _existingInputHistoryBean = TableInfo.read(_db, "InputHistoryBean");
        if (! _infoInputHistoryBean.equals(_existingInputHistoryBean)) {
          throw new IllegalStateException("Migration didn't properly handle InputHistoryBean(com.IxroRa.app.HelperClass.InputHistoryBean).\n"
                  + " Expected:\n" + _infoInputHistoryBean + "\n"
                  + " Found:\n" + _existingInputHistoryBean);
        }
        // Same two-column shape as StaionCodeBean: a nullable name and a NOT NULL text code as the
        // only key column. This is the table MIGRATION_4_5 creates.
        final HashMap<String, TableInfo.Column> _columnsTrainCodeBean = new HashMap<String, TableInfo.Column>(2);
        _columnsTrainCodeBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsTrainCodeBean.put("code", new TableInfo.Column("code", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainCodeBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainCodeBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainCodeBean = new TableInfo("TrainCodeBean", _columnsTrainCodeBean, _foreignKeysTrainCodeBean, _indicesTrainCodeBean);
        final TableInfo _existingTrainCodeBean = TableInfo.read(_db, "TrainCodeBean");
        if (! _infoTrainCodeBean.equals(_existingTrainCodeBean)) {
          throw new IllegalStateException("Migration didn't properly handle TrainCodeBean(com.IxroRa.app.HelperClass.TrainCodeBean).\n"
                  + " Expected:\n" + _infoTrainCodeBean + "\n"
                  + " Found:\n" + _existingTrainCodeBean);
        }
      }
    }, "94780935dbc64194f9c34857299b09e5");
    // The RoomOpenHelper is registered as the SQLite callback, so create, upgrade and open events
    // are handled through the delegate above. The helper factory comes from the configuration
    // built by the Room builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes the tracker watches. A table left out here would not notify
    // observers when it changes.
    return new InvalidationTracker(this, "PnrNumber","StaionCodeBean","OfflineDetailsBean","InputHistoryBean","TrainCodeBean");
  }

  @Override
  public PnrNumberDao getPnrNumberDao() {
    // Double-checked locking: the unlocked read serves later calls without locking, and the second
    // null check inside the lock stops two first callers from each building an instance.
    if (_pnrNumberDao != null) {
      return _pnrNumberDao;
    } else {
      synchronized(this) {
        if(_pnrNumberDao == null) {
          _pnrNumberDao = new PnrNumberDaoImpl(this);
        }
        return _pnrNumberDao;
      }
    }
  }

  @Override
  public StationNameDao getStationNameDao() {
    // Same double-checked pattern, so each database object has one StationNameDaoImpl.
    if (_stationNameDao != null) {
      return _stationNameDao;
    } else {
      synchronized(this) {
        if(_stationNameDao == null) {
          _stationNameDao = new StationNameDaoImpl(this);
        }
        return _stationNameDao;
      }
    }
  }

  @Override
  public TrainInfoDao getTrainCodeDao() {
    // Same pattern. The object built here is a TrainCodeDao, returned under the TrainInfoDao type.
    if (_trainCodeDao != null) {
      return _trainCodeDao;
    } else {
      synchronized(this) {
        if(_trainCodeDao == null) {
          _trainCodeDao = new TrainCodeDao(this);
        }
        return _trainCodeDao;
      }
    }
  }

  @Override
  public OfflineDataDao getOfflineDataDao() {
    // Same pattern for the offline schedule DAO. It has no short alias in AppDatabase, so callers
    // use this getter directly.
    if (_offlineDataDao != null) {
      return _offlineDataDao;
    } else {
      synchronized(this) {
        if(_offlineDataDao == null) {
          _offlineDataDao = new OfflineDataDaoImpl(this);
        }
        return _offlineDataDao;
      }
    }
  }

  @Override
  public HistoryDataDao getHistoryDataDao() {
    // Same pattern, so historyDao in AppDatabase returns this one cached HistoryDataDaoImpl.
    if (_historyDataDao != null) {
      return _historyDataDao;
    } else {
      synchronized(this) {
        if(_historyDataDao == null) {
          _historyDataDao = new HistoryDataDaoImpl(this);
        }
        return _historyDataDao;
      }
    }
  }
}
