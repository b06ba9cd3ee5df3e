/*
 * Creates, validates and empties the SQLite schema behind the app database and hands out its
 * single DAO. createOpenHelper wraps a RoomOpenHelper whose delegate builds the research table on
 * a new file, drops it on a destructive migration and checks the found table against the expected
 * columns on open; createInvalidationTracker tells observers of writes to that table;
 * clearAllTables deletes its rows; researchDao builds the DAO on first use.
 */
package com.allalor.project.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.allalor.project.data.db.dao.ResearchDao;
import com.allalor.project.data.db.dao.ResearchDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of {@link AppDatabase}: the research table in the column layout that
 * {@link ResearchDao_Impl} reads and writes.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the double-checked locking in researchDao hands other threads a fully built DAO.
   */
  private volatile ResearchDao _researchDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; Room compares the identity hash stored in the file with the hashes passed
    // after this delegate to tell whether the schema changed.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL, and AUTOINCREMENT makes SQLite never reuse the id of a deleted row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `research` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pulse_items_left` BLOB, `pulse_items_right` BLOB, `mark` INTEGER, `wave_id` INTEGER, `photo_path_left` TEXT, `photo_path_right` TEXT, `photo_path_tongue` TEXT, `manufacturer` TEXT, `model` TEXT, `timestamp` TEXT, `age` INTEGER, `full_name` TEXT, `gender` INTEGER)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table when no migration path exists and destructive migration is allowed, then
        // tells each registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `research`");
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is set up on it, and callbacks
        // run last so they see both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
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
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout, matching the CREATE statement: 14 columns, with id the only one that is
        // not null and the first (1) of the primary key.
        final HashMap<String, TableInfo.Column> _columnsResearch = new HashMap<String, TableInfo.Column>(14);
        _columnsResearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("pulse_items_left", new TableInfo.Column("pulse_items_left", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("pulse_items_right", new TableInfo.Column("pulse_items_right", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("mark", new TableInfo.Column("mark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("wave_id", new TableInfo.Column("wave_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("photo_path_left", new TableInfo.Column("photo_path_left", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("photo_path_right", new TableInfo.Column("photo_path_right", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("photo_path_tongue", new TableInfo.Column("photo_path_tongue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("model", new TableInfo.Column("model", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("age", new TableInfo.Column("age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResearch.put("gender", new TableInfo.Column("gender", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResearch = new TableInfo("research", _columnsResearch, _foreignKeysResearch, _indicesResearch);
        final TableInfo _existingResearch = TableInfo.read(_db, "research");
        // TableInfo.equals compares columns, foreign keys and indices, so a missing column or an
        // INTEGER column found as TEXT fails, and RoomOpenHelper stops the open with this message.
        if (!_infoResearch.equals(_existingResearch)) {
          return new RoomOpenHelper.ValidationResult(false, "research(com.allalor.project.data.db.entities.ResearchEntity).\n"
                  + " Expected:\n" + _infoResearch + "\n"
                  + " Found:\n" + _existingResearch);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dfc2c0890b19a001e7aa62d32f09cc55", "dfc2c0890b19a001e7aa62d32f09cc55");
    // Opens the file named in the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only research is observed; there are no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "research");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `research`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In finally so it runs even when the delete fails: the checkpoint copies the write-ahead
      // log into the main file, and VACUUM is skipped while an outer transaction is open because
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ResearchDao researchDao() {
    // Fast path without the lock once the DAO exists.
    if (_researchDao != null) {
      return _researchDao;
    }
    synchronized (this) {
      // Checked again under the lock because another thread may have built it while this one
      // waited.
      if (_researchDao == null) {
        _researchDao = new ResearchDao_Impl(this);
      }
      return _researchDao;
    }
  }
}
