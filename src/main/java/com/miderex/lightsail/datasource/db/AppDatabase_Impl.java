/*
 * Implements a Room database over five tables: InstalledApps, Hosts, Log, LogHost and HarbourAd.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 2 that creates, drops and
 * validates those tables, then hands it to the framework SQLite helper factory; onOpen stores the
 * handle and starts invalidation tracking over the tables named in createInvalidationTracker.
 * clearAllTables empties the same tables in one transaction, and the four DAO getters each build
 * their DAO once and then share it. A table added or renamed must change in the create, drop,
 * validate, tracker and clear lists together.
 */
package com.miderex.lightsail.datasource.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import c0.e.b.o.database.dao.HarbourAdDao;
import c0.e.b.o.database.dao.HostDao;
import c0.e.b.o.database.dao.InstalledAppDao;
import c0.e.b.o.database.dao.LogDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the InstalledAppDao returned by installedAppDao(); it is volatile so that the unlocked
   * fast-path read sees a fully built object once another thread has published it.
   */
  public volatile InstalledAppDao hostDao;

  /**
   * Holds the HostDao returned by hostDao(), created lazily in the same way.
   */
  public volatile HostDao appInfoDao;

  /**
   * Holds the LogDao returned by logDao().
   */
  public volatile LogDao logDao;

  /**
   * Holds the HarbourAdDao returned by harbourAdDao().
   */
  public volatile HarbourAdDao logHostDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 goes to the delegate; RoomOpenHelper compares the first hash string passed after
    // it with the one stored in room_master_table on open, so the hash inserted in createAllTables
    // must equal that first string.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase _ddb = _db;
        // Every column here must match the maps built in onValidateSchema, or validation fails on the next open.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS `InstalledApps` (`id` INTEGER, `t_qq_5` INTEGER, `t_qq_1` TEXT, `t_qq_2` TEXT, `t_qq_3` INTEGER, `t_qq_4` INTEGER, PRIMARY KEY(`id`))");
        // Every Hosts column is NOT NULL, so inserting a row with a null field fails; the
        // validation below expects notNull true for each column.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS `Hosts` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `t_qq_3` TEXT NOT NULL, `id` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT keeps id rising and never reuses the id of a deleted row.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_qq_3` INTEGER NOT NULL)");
        // LogHost is keyed on the integer t_qq_2, so a second row with the same t_qq_2 conflicts
        // with the first.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS `LogHost` (`t_qq_1` TEXT NOT NULL, `t_qq_2` INTEGER NOT NULL, `t_qq_3` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`t_qq_2`))");
        // Both HarbourAd.type and InstalledApps.id are nullable INTEGER PRIMARY KEYs, which alias
        // the rowid, so inserting null for them assigns a fresh value instead of storing null.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS `HarbourAd` (`type` INTEGER, `e` INTEGER, `cids` TEXT, `upin` INTEGER, `creative` TEXT, `loadCids` TEXT, PRIMARY KEY(`type`))");
        // room_master_table holds the schema identity hash that RoomOpenHelper checks on later
        // opens; INSERT OR REPLACE on a fixed id keeps it to a single row.
        _ddb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _ddb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eec87efa8e64e68810dc00d94d6bf547')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase _ddb = _db;
        // Drops all five tables; the matching CREATE statements in createAllTables must list the same set.
        _ddb.execSQL("DROP TABLE IF EXISTS `InstalledApps`");
        _ddb.execSQL("DROP TABLE IF EXISTS `Hosts`");
        _ddb.execSQL("DROP TABLE IF EXISTS `Log`");
        _ddb.execSQL("DROP TABLE IF EXISTS `LogHost`");
        _ddb.execSQL("DROP TABLE IF EXISTS `HarbourAd`");
        // mCallbacks may be null, in which case no callbacks run; a null entry throws
        // NullPointerException.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh database and passes the new handle to each
        // registered callback in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the handle is in place before internalInitInvalidationTracker and the callbacks use it.
        AppDatabase_Impl.this.mDatabase = _db;
        // Prepares the invalidation tracker on this connection before the callbacks run, so
        // changes to the tracked tables can be reported from the start.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and drops any FTS content-sync triggers, so they cannot fire
        // while tables are being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is rebuilt here and compared with what TableInfo.read finds
        // on disk. The Column flags are notNull and primary-key position: for example, id is
        // nullable with position 1 because its CREATE has no NOT NULL and lists it as the sole
        // key.
        final HashMap<String, TableInfo.Column> _columnsInstalledApps = new HashMap<String, TableInfo.Column>(6);
        _columnsInstalledApps.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsInstalledApps.put("t_qq_5", new TableInfo.Column("t_qq_5", "INTEGER", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInstalledApps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInstalledApps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInstalledApps = new TableInfo("InstalledApps", _columnsInstalledApps, _foreignKeysInstalledApps, _indicesInstalledApps);
        final TableInfo _existingInstalledApps = TableInfo.read(_db, "InstalledApps");
        // The first mismatch returns at once, so later tables go unchecked and only one
        // Expected/Found pair is reported.
        if (! _infoInstalledApps.equals(_existingInstalledApps)) {
          return new ValidationResult(false, "InstalledApps(com.miderex.lightsail.datasource.db.entity.AppInfoEntity).\n"
                  + " Expected:\n" + _infoInstalledApps + "\n"
                  + " Found:\n" + _existingInstalledApps);
        }
        final HashMap<String, TableInfo.Column> _columnsHosts = new HashMap<String, TableInfo.Column>(5);
        _columnsHosts.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, 1));
        _columnsHosts.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", true, 0, null, 1));
        _columnsHosts.put("t_qq_3", new TableInfo.Column("t_qq_3", "TEXT", true, 0, null, 1));
        // id is both NOT NULL and at key position 1, matching PRIMARY KEY(`id`) in the Hosts
        // CREATE statement.
        _columnsHosts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHosts.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHosts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHosts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHosts = new TableInfo("Hosts", _columnsHosts, _foreignKeysHosts, _indicesHosts);
        final TableInfo _existingHosts = TableInfo.read(_db, "Hosts");
        if (! _infoHosts.equals(_existingHosts)) {
          return new ValidationResult(false, "Hosts(com.miderex.lightsail.datasource.db.entity.HostEntity).\n"
                  + " Expected:\n" + _infoHosts + "\n"
                  + " Found:\n" + _existingHosts);
        }
        final HashMap<String, TableInfo.Column> _columnsLog = new HashMap<String, TableInfo.Column>(4);
        _columnsLog.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, 1));
        _columnsLog.put("t_qq_2", new TableInfo.Column("t_qq_2", "TEXT", true, 0, null, 1));
        _columnsLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLog.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLog = new TableInfo("Log", _columnsLog, _foreignKeysLog, _indicesLog);
        final TableInfo _existingLog = TableInfo.read(_db, "Log");
        if (! _infoLog.equals(_existingLog)) {
          return new ValidationResult(false, "Log(com.miderex.lightsail.datasource.db.entity.LogEntity).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
        final HashMap<String, TableInfo.Column> _columnsLogHost = new HashMap<String, TableInfo.Column>(4);
        _columnsLogHost.put("t_qq_1", new TableInfo.Column("t_qq_1", "TEXT", true, 0, null, 1));
        // LogHost's key is t_qq_2, so this column carries position 1 while the other three carry
        // 0.
        _columnsLogHost.put("t_qq_2", new TableInfo.Column("t_qq_2", "INTEGER", true, 1, null, 1));
        _columnsLogHost.put("t_qq_3", new TableInfo.Column("t_qq_3", "INTEGER", true, 0, null, 1));
        _columnsLogHost.put("t_qq_4", new TableInfo.Column("t_qq_4", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogHost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogHost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogHost = new TableInfo("LogHost", _columnsLogHost, _foreignKeysLogHost, _indicesLogHost);
        final TableInfo _existingLogHost = TableInfo.read(_db, "LogHost");
        if (! _infoLogHost.equals(_existingLogHost)) {
          return new ValidationResult(false, "LogHost(com.miderex.lightsail.datasource.db.entity.LogHostEntity).\n"
                  + " Expected:\n" + _infoLogHost + "\n"
                  + " Found:\n" + _existingLogHost);
        }
        final HashMap<String, TableInfo.Column> _columnsHarbourAd = new HashMap<String, TableInfo.Column>(6);
        _columnsHarbourAd.put("type", new TableInfo.Column("type", "INTEGER", false, 1, null, 1));
        _columnsHarbourAd.put("e", new TableInfo.Column("e", "INTEGER", false, 0, null, 1));
        _columnsHarbourAd.put("cids", new TableInfo.Column("cids", "TEXT", false, 0, null, 1));
        _columnsHarbourAd.put("upin", new TableInfo.Column("upin", "INTEGER", false, 0, null, 1));
        _columnsHarbourAd.put("creative", new TableInfo.Column("creative", "TEXT", false, 0, null, 1));
        _columnsHarbourAd.put("loadCids", new TableInfo.Column("loadCids", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHarbourAd = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHarbourAd = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHarbourAd = new TableInfo("HarbourAd", _columnsHarbourAd, _foreignKeysHarbourAd, _indicesHarbourAd);
        final TableInfo _existingHarbourAd = TableInfo.read(_db, "HarbourAd");
        if (! _infoHarbourAd.equals(_existingHarbourAd)) {
          return new ValidationResult(false, "HarbourAd(com.miderex.lightsail.datasource.db.entity.HarbourAdEntity).\n"
                  + " Expected:\n" + _infoHarbourAd + "\n"
                  + " Found:\n" + _existingHarbourAd);
        }
        // Reached only when all five tables matched their expected shape.
        return new ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "eec87efa8e64e68810dc00d94d6bf547", "8abaf1742ecb2dcb815dbe80701182cb");
    // Both values come from the builder's configuration; a null name gives an in-memory database
    // in the framework helper.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The check comes before the cast and helper creation, so a missing context fails here with
    // this message rather than later.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured helper factory must be the framework one.
    final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
    // A factory of any other type makes the cast above throw ClassCastException; the built helper
    // routes creation, upgrade, validation and open through the delegate defined above.
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the five listed tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "InstalledApps","Hosts","Log","LogHost","HarbourAd");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries are allowed, because the
    // deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // setTransactionSuccessful is reached only if all five deletes succeed; endTransaction in
      // finally then commits, or after an exception rolls every delete back.
      super.beginTransaction();
      // Rows are removed but the tables and schema stay; the AUTOINCREMENT counter for Log
      // survives in sqlite_sequence, so new Log ids continue past the old ones.
      _db.execSQL("DELETE FROM `InstalledApps`");
      _db.execSQL("DELETE FROM `Hosts`");
      _db.execSQL("DELETE FROM `Log`");
      _db.execSQL("DELETE FROM `LogHost`");
      _db.execSQL("DELETE FROM `HarbourAd`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InstalledAppDao installedAppDao() {
    // Double-checked locking: the unlocked read serves the usual case, and the re-check under the
    // lock stops two threads from each building a DAO, so every caller gets the same instance.
    if (hostDao != null) {
      return hostDao;
    } else {
      synchronized(this) {
        if(hostDao == null) {
          hostDao = new InstalledAppDao(this);
        }
        return hostDao;
      }
    }
  }

  /**
   * Same once-only lazy pattern as installedAppDao, for HarbourAdDao.
   */
  @Override
  public HarbourAdDao harbourAdDao() {
    if (logHostDao != null) {
      return logHostDao;
    } else {
      synchronized(this) {
        if(logHostDao == null) {
          logHostDao = new HarbourAdDao(this);
        }
        return logHostDao;
      }
    }
  }

  @Override
  public HostDao hostDao() {
    // Same lazy once-only creation, here storing the HostDao in appInfoDao.
    if (appInfoDao != null) {
      return appInfoDao;
    } else {
      synchronized(this) {
        if(appInfoDao == null) {
          appInfoDao = new HostDao(this);
        }
        return appInfoDao;
      }
    }
  }

  @Override
  public LogDao logDao() {
    // Same pattern again for LogDao.
    if (logDao != null) {
      return logDao;
    } else {
      synchronized(this) {
        if(logDao == null) {
          logDao = new LogDao(this);
        }
        return logDao;
      }
    }
  }
}
