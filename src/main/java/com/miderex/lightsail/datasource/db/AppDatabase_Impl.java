package com.miderex.lightsail.datasource.db;

import android.content.Context;

import b0.w.j;
import b0.w.o;
import b0.w.p;
import b0.w.u.f;
import b0.w.u.g;
import b0.y.a.c;

import c0.e.b.o.database.dao.HarbourAdDao;
import c0.e.b.o.database.dao.HostDao;
import c0.e.b.o.database.dao.InstalledAppDao;
import c0.e.b.o.database.dao.LogDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database over five tables: it creates, drops and validates the schema, and hands out
 * lazily built DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile InstalledAppDao hostDao;

  public volatile HostDao appInfoDao;

  public volatile LogDao logDao;

  public volatile HarbourAdDao logHostDao;

  @Override
  public c f(b0.w.a configuration) {
    // The first hash passed here is the identity_hash written into room_master_table below, so the
    // two must change together.
    final o _openCallback = new o(configuration, new o.a(2) {
      @Override
      public void a(b0.y.a.b _db) {
        b0.y.a.f.c _ddb = (b0.y.a.f.c) _db;
        // Every column here must match the maps built in g, or validation fails on the next open.
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS `InstalledApps` (`id` INTEGER, `t_qq_5` INTEGER, `t_qq_1` TEXT, `t_qq_2` TEXT, `t_qq_3` INTEGER, `t_qq_4` INTEGER, PRIMARY KEY(`id`))");
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS `Hosts` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `t_qq_3` TEXT NOT NULL, `id` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite keep a sequence, so deleted Log ids are never handed out
        // again.
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS `Log` (`t_qq_1` TEXT NOT NULL, `t_qq_2` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `t_qq_3` INTEGER NOT NULL)");
        // LogHost is keyed on t_qq_2, not on an id column, so writing an existing t_qq_2 hits that
        // row's key.
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS `LogHost` (`t_qq_1` TEXT NOT NULL, `t_qq_2` INTEGER NOT NULL, `t_qq_3` INTEGER NOT NULL, `t_qq_4` INTEGER NOT NULL, PRIMARY KEY(`t_qq_2`))");
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS `HarbourAd` (`type` INTEGER, `e` INTEGER, `cids` TEXT, `upin` INTEGER, `creative` TEXT, `loadCids` TEXT, PRIMARY KEY(`type`))");
        _ddb.b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row.
        _ddb.b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eec87efa8e64e68810dc00d94d6bf547')");
      }

      @Override
      public void b(b0.y.a.b _db) {
        b0.y.a.f.c _ddb = (b0.y.a.f.c) _db;
        // Drops all five tables; the matching CREATE statements in a must list the same set.
        _ddb.b.execSQL("DROP TABLE IF EXISTS `InstalledApps`");
        _ddb.b.execSQL("DROP TABLE IF EXISTS `Hosts`");
        _ddb.b.execSQL("DROP TABLE IF EXISTS `Log`");
        _ddb.b.execSQL("DROP TABLE IF EXISTS `LogHost`");
        _ddb.b.execSQL("DROP TABLE IF EXISTS `HarbourAd`");
        // g_2 may be null, in which case no callbacks run; a null entry throws
        // NullPointerException.
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.g_2.get(_i));
          }
        }
      }

      @Override
      public void c(b0.y.a.b _db) {
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_2.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(b0.y.a.b _db) {
        // Stored first so the handle is in place before i and the callbacks use it.
        AppDatabase_Impl.this.a_3 = _db;
        AppDatabase_Impl.this.i(_db);
        if (AppDatabase_Impl.this.g_2 != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.g_2.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.g_2.get(_i).b(_db);
          }
        }
      }

      @Override
      public void f(b0.y.a.b _db) {
        b0.w.u.a.a(_db);
      }

      @Override
      public p g(b0.y.a.b _db) {
        // The boolean mirrors NOT NULL and the next number the primary-key position; for example,
        // InstalledApps.id is nullable with position 1.
        final HashMap<String, b0.w.u.c> _columnsInstalledApps = new HashMap<String, b0.w.u.c>(6);
        _columnsInstalledApps.put("id", new b0.w.u.c("id", "INTEGER", false, 1, null, 1));
        _columnsInstalledApps.put("t_qq_5", new b0.w.u.c("t_qq_5", "INTEGER", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_1", new b0.w.u.c("t_qq_1", "TEXT", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_2", new b0.w.u.c("t_qq_2", "TEXT", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_3", new b0.w.u.c("t_qq_3", "INTEGER", false, 0, null, 1));
        _columnsInstalledApps.put("t_qq_4", new b0.w.u.c("t_qq_4", "INTEGER", false, 0, null, 1));
        // No foreign keys or indices are expected, so adding one to the SQL alone makes validation
        // fail.
        final HashSet<b0.w.u.d> _foreignKeysInstalledApps = new HashSet<b0.w.u.d>(0);
        final HashSet<f> _indicesInstalledApps = new HashSet<f>(0);
        final g _infoInstalledApps = new g("InstalledApps", _columnsInstalledApps, _foreignKeysInstalledApps, _indicesInstalledApps);
        final g _existingInstalledApps = g.a(_db, "InstalledApps");
        // Returns on the first mismatching table, so later tables go unchecked; the message shows
        // expected and found layouts.
        if (! _infoInstalledApps.equals(_existingInstalledApps)) {
          return new p(false, "InstalledApps(com.miderex.lightsail.datasource.db.entity.AppInfoEntity).\n"
                  + " Expected:\n" + _infoInstalledApps + "\n"
                  + " Found:\n" + _existingInstalledApps);
        }
        // Every Hosts column is NOT NULL, hence true throughout.
        final HashMap<String, b0.w.u.c> _columnsHosts = new HashMap<String, b0.w.u.c>(5);
        _columnsHosts.put("t_qq_1", new b0.w.u.c("t_qq_1", "TEXT", true, 0, null, 1));
        _columnsHosts.put("t_qq_2", new b0.w.u.c("t_qq_2", "TEXT", true, 0, null, 1));
        _columnsHosts.put("t_qq_3", new b0.w.u.c("t_qq_3", "TEXT", true, 0, null, 1));
        _columnsHosts.put("id", new b0.w.u.c("id", "INTEGER", true, 1, null, 1));
        _columnsHosts.put("t_qq_4", new b0.w.u.c("t_qq_4", "INTEGER", true, 0, null, 1));
        final HashSet<b0.w.u.d> _foreignKeysHosts = new HashSet<b0.w.u.d>(0);
        final HashSet<f> _indicesHosts = new HashSet<f>(0);
        final g _infoHosts = new g("Hosts", _columnsHosts, _foreignKeysHosts, _indicesHosts);
        final g _existingHosts = g.a(_db, "Hosts");
        if (! _infoHosts.equals(_existingHosts)) {
          return new p(false, "Hosts(com.miderex.lightsail.datasource.db.entity.HostEntity).\n"
                  + " Expected:\n" + _infoHosts + "\n"
                  + " Found:\n" + _existingHosts);
        }
        final HashMap<String, b0.w.u.c> _columnsLog = new HashMap<String, b0.w.u.c>(4);
        _columnsLog.put("t_qq_1", new b0.w.u.c("t_qq_1", "TEXT", true, 0, null, 1));
        _columnsLog.put("t_qq_2", new b0.w.u.c("t_qq_2", "TEXT", true, 0, null, 1));
        _columnsLog.put("id", new b0.w.u.c("id", "INTEGER", true, 1, null, 1));
        _columnsLog.put("t_qq_3", new b0.w.u.c("t_qq_3", "INTEGER", true, 0, null, 1));
        final HashSet<b0.w.u.d> _foreignKeysLog = new HashSet<b0.w.u.d>(0);
        final HashSet<f> _indicesLog = new HashSet<f>(0);
        final g _infoLog = new g("Log", _columnsLog, _foreignKeysLog, _indicesLog);
        final g _existingLog = g.a(_db, "Log");
        if (! _infoLog.equals(_existingLog)) {
          return new p(false, "Log(com.miderex.lightsail.datasource.db.entity.LogEntity).\n"
                  + " Expected:\n" + _infoLog + "\n"
                  + " Found:\n" + _existingLog);
        }
        // t_qq_2 carries position 1 because it is the LogHost primary key.
        final HashMap<String, b0.w.u.c> _columnsLogHost = new HashMap<String, b0.w.u.c>(4);
        _columnsLogHost.put("t_qq_1", new b0.w.u.c("t_qq_1", "TEXT", true, 0, null, 1));
        _columnsLogHost.put("t_qq_2", new b0.w.u.c("t_qq_2", "INTEGER", true, 1, null, 1));
        _columnsLogHost.put("t_qq_3", new b0.w.u.c("t_qq_3", "INTEGER", true, 0, null, 1));
        _columnsLogHost.put("t_qq_4", new b0.w.u.c("t_qq_4", "INTEGER", true, 0, null, 1));
        final HashSet<b0.w.u.d> _foreignKeysLogHost = new HashSet<b0.w.u.d>(0);
        final HashSet<f> _indicesLogHost = new HashSet<f>(0);
        final g _infoLogHost = new g("LogHost", _columnsLogHost, _foreignKeysLogHost, _indicesLogHost);
        final g _existingLogHost = g.a(_db, "LogHost");
        if (! _infoLogHost.equals(_existingLogHost)) {
          return new p(false, "LogHost(com.miderex.lightsail.datasource.db.entity.LogHostEntity).\n"
                  + " Expected:\n" + _infoLogHost + "\n"
                  + " Found:\n" + _existingLogHost);
        }
        // HarbourAd keys on type, which is nullable like the rest of its columns.
        final HashMap<String, b0.w.u.c> _columnsHarbourAd = new HashMap<String, b0.w.u.c>(6);
        _columnsHarbourAd.put("type", new b0.w.u.c("type", "INTEGER", false, 1, null, 1));
        _columnsHarbourAd.put("e", new b0.w.u.c("e", "INTEGER", false, 0, null, 1));
        _columnsHarbourAd.put("cids", new b0.w.u.c("cids", "TEXT", false, 0, null, 1));
        _columnsHarbourAd.put("upin", new b0.w.u.c("upin", "INTEGER", false, 0, null, 1));
        _columnsHarbourAd.put("creative", new b0.w.u.c("creative", "TEXT", false, 0, null, 1));
        _columnsHarbourAd.put("loadCids", new b0.w.u.c("loadCids", "TEXT", false, 0, null, 1));
        final HashSet<b0.w.u.d> _foreignKeysHarbourAd = new HashSet<b0.w.u.d>(0);
        final HashSet<f> _indicesHarbourAd = new HashSet<f>(0);
        final g _infoHarbourAd = new g("HarbourAd", _columnsHarbourAd, _foreignKeysHarbourAd, _indicesHarbourAd);
        final g _existingHarbourAd = g.a(_db, "HarbourAd");
        if (! _infoHarbourAd.equals(_existingHarbourAd)) {
          return new p(false, "HarbourAd(com.miderex.lightsail.datasource.db.entity.HarbourAdEntity).\n"
                  + " Expected:\n" + _infoHarbourAd + "\n"
                  + " Found:\n" + _existingHarbourAd);
        }
        // Reached only when all five tables match.
        return new p(true, null);
      }

      @Override
      public void e(b0.y.a.b _db) {
      }
    }, "eec87efa8e64e68810dc00d94d6bf547", "8abaf1742ecb2dcb815dbe80701182cb");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured helper factory must be the framework one.
    final b0.y.a.f.g _factory = (b0.y.a.f.g) configuration.a;
    return new b0.y.a.f.f(_context, _name, _openCallback, false);
  }

  @Override
  public j e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must cover every table created above.
    return new j(this, _shadowTablesMap, _viewTables, "InstalledApps","Hosts","Log","LogHost","HarbourAd");
  }

  /**
   * Builds one InstalledAppDao at most; volatile plus the second null check under the lock stops
   * two threads creating separate instances.
   */
  @Override
  public InstalledAppDao harbourAdDao() {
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
   * Same once-only lazy pattern as harbourAdDao, for HarbourAdDao.
   */
  @Override
  public HarbourAdDao cityDao() {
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

  /**
   * Same once-only lazy pattern, for HostDao.
   */
  @Override
  public HostDao serverDao() {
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

  /**
   * Same once-only lazy pattern, for LogDao.
   */
  @Override
  public LogDao settingsDao() {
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
