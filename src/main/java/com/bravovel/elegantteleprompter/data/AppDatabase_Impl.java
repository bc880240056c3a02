/*
 * Supplies the concrete Room database behind AppDatabase. createOpenHelper gives Room a version-4
 * delegate that builds the full schema for a new file, validates each table against an expected
 * description after opening or migrating, turns on foreign keys and starts invalidation tracking
 * on every open, and forwards lifecycle events to registered callbacks. The tracker watches the
 * four tables, clearAllTables empties them in one transaction, and the DAO getters create each DAO
 * lazily, at most once per database.
 */
package com.bravovel.elegantteleprompter.data;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.scripts2.LabelDao;
import app.scripts2.LabelDao_Impl;
import app.scripts2.ScriptDao;
import app.scripts2.ScriptDaoImpl;
import app.scripts2.ScriptSettingsDao;
import app.scripts2.ScriptSettingsDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * All three are volatile for the unlocked read in their getters.
   */
  public volatile LabelDao_Impl labelDao;

  public volatile ScriptDaoImpl scriptDao;

  public volatile ScriptSettingsDaoImpl scriptSettingsDao;

  /**
   * Room calls this while building the database to obtain the helper that opens the file.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Room compares the first hash string with the one stored in room_master_table to detect a
    // schema mismatch; the delegate's version 4 is the target that migrations must reach.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // These statements must produce exactly the schema the migration path reaches, because the
        // check in onValidateSchema compares every table against the same expectation either way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `script_settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lineSpacing` INTEGER NOT NULL, `step` INTEGER NOT NULL, `textSize` INTEGER NOT NULL, `width` INTEGER NOT NULL, `focus` INTEGER NOT NULL, `scriptID` INTEGER, FOREIGN KEY(`scriptID`) REFERENCES `scripts`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_script_settings_scriptID` ON `script_settings` (`scriptID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `labels` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scripts_labels` (`label_id` INTEGER NOT NULL, `script_id` INTEGER NOT NULL, `script_order` INTEGER NOT NULL, PRIMARY KEY(`label_id`, `script_id`), FOREIGN KEY(`label_id`) REFERENCES `labels`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scripts_labels_script_id` ON `scripts_labels` (`script_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity so that later opens can confirm the file matches this code's
        // schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77120e98d5a3fb2451b6e2786a5a708c')");
      }

      // Drops every table in the schema, as Room does when it rebuilds the database instead of
      // migrating it.
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `scripts`");
        _db.execSQL("DROP TABLE IF EXISTS `script_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `labels`");
        _db.execSQL("DROP TABLE IF EXISTS `scripts_labels`");
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).getClass();
          }
        }
      }

      // Runs only when the file is first created, so registered callbacks, such as the one added
      // in AppDatabase.getInstance, can act on a new database.
      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class before anything else on this path runs.
        AppDatabase_Impl.this.mDatabase = _db;
        // SQLite leaves foreign keys off on each connection by default; without this, the ON
        // DELETE CASCADE rules would not remove the settings rows and label links of deleted
        // scripts.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so the invalidation tracker can notify
        // observers of the four tables.
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the four tables in order and stops at the first mismatch; Room treats a false
      // result as a fatal open error that carries the expected and found descriptions.
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db
          ) {
        final HashMap<String, TableInfo.Column> _columnsScripts = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are the name, the type, the not-null flag, the position in the
        // primary key (0 when the column is not part of it), the default value and a source flag.
        _columnsScripts.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsScripts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsScripts.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsScripts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScripts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScripts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScripts = new TableInfo("scripts", _columnsScripts, _foreignKeysScripts, _indicesScripts);
        // TableInfo.read inspects the live file, so a migration that left timestamp as TEXT would
        // fail here on the column type.
        final TableInfo _existingScripts = TableInfo.read(_db, "scripts");
        if (! _infoScripts.equals(_existingScripts)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts(com.bravovel.elegantteleprompter.data.Script).\n"
                  + " Expected:\n" + _infoScripts + "\n"
                  + " Found:\n" + _existingScripts);
        }
        final HashMap<String, TableInfo.Column> _columnsScriptSettings = new HashMap<String, TableInfo.Column>(7);
        _columnsScriptSettings.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsScriptSettings.put("lineSpacing", new TableInfo.Column("lineSpacing", "INTEGER", true, 0, null, 1));
        _columnsScriptSettings.put("step", new TableInfo.Column("step", "INTEGER", true, 0, null, 1));
        _columnsScriptSettings.put("textSize", new TableInfo.Column("textSize", "INTEGER", true, 0, null, 1));
        _columnsScriptSettings.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
        _columnsScriptSettings.put("focus", new TableInfo.Column("focus", "INTEGER", true, 0, null, 1));
        // scriptID is the only nullable column, matching its declaration without NOT NULL.
        _columnsScriptSettings.put("scriptID", new TableInfo.Column("scriptID", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptSettings = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns.
        _foreignKeysScriptSettings.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION",Arrays.asList("scriptID"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesScriptSettings = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching CREATE UNIQUE INDEX in both the create path and
        // MIGRATION_2_3.
        _indicesScriptSettings.add(new TableInfo.Index("index_script_settings_scriptID", true, Arrays.asList("scriptID"), Arrays.asList("ASC")));
        final TableInfo _infoScriptSettings = new TableInfo("script_settings", _columnsScriptSettings, _foreignKeysScriptSettings, _indicesScriptSettings);
        final TableInfo _existingScriptSettings = TableInfo.read(_db, "script_settings");
        if (! _infoScriptSettings.equals(_existingScriptSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "script_settings(com.bravovel.elegantteleprompter.data.ScriptSettings).\n"
                  + " Expected:\n" + _infoScriptSettings + "\n"
                  + " Found:\n" + _existingScriptSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsLabels = new HashMap<String, TableInfo.Column>(3);
        _columnsLabels.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsLabels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsLabels.put("color", new TableInfo.Column("color", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabels = new TableInfo("labels", _columnsLabels, _foreignKeysLabels, _indicesLabels);
        final TableInfo _existingLabels = TableInfo.read(_db, "labels");
        if (! _infoLabels.equals(_existingLabels)) {
          return new RoomOpenHelper.ValidationResult(false, "labels(com.bravovel.elegantteleprompter.data.Label).\n"
                  + " Expected:\n" + _infoLabels + "\n"
                  + " Found:\n" + _existingLabels);
        }
        final HashMap<String, TableInfo.Column> _columnsScriptsLabels = new HashMap<String, TableInfo.Column>(3);
        _columnsScriptsLabels.put("label_id", new TableInfo.Column("label_id", "INTEGER", true, 1, null, 1));
        // Positions 1 and 2 describe the composite key (label_id, script_id), so a script can
        // appear once per label but under many labels.
        _columnsScriptsLabels.put("script_id", new TableInfo.Column("script_id", "INTEGER", true, 2, null, 1));
        _columnsScriptsLabels.put("script_order", new TableInfo.Column("script_order", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScriptsLabels = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysScriptsLabels.add(new TableInfo.ForeignKey("labels", "CASCADE", "NO ACTION",Arrays.asList("label_id"), Arrays.asList("_id")));
        _foreignKeysScriptsLabels.add(new TableInfo.ForeignKey("scripts", "CASCADE", "NO ACTION",Arrays.asList("script_id"), Arrays.asList("_id")));
        final HashSet<TableInfo.Index> _indicesScriptsLabels = new HashSet<TableInfo.Index>(1);
        // Non-unique, since the same script_id repeats across labels.
        _indicesScriptsLabels.add(new TableInfo.Index("index_scripts_labels_script_id", false, Arrays.asList("script_id"), Arrays.asList("ASC")));
        final TableInfo _infoScriptsLabels = new TableInfo("scripts_labels", _columnsScriptsLabels, _foreignKeysScriptsLabels, _indicesScriptsLabels);
        final TableInfo _existingScriptsLabels = TableInfo.read(_db, "scripts_labels");
        if (! _infoScriptsLabels.equals(_existingScriptsLabels)) {
          return new RoomOpenHelper.ValidationResult(false, "scripts_labels(com.bravovel.elegantteleprompter.data.ScriptLabelRelation).\n"
                  + " Expected:\n" + _infoScriptsLabels + "\n"
                  + " Found:\n" + _existingScriptsLabels);
        }
        // All four tables matched, so success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77120e98d5a3fb2451b6e2786a5a708c", "f65fe8b10d4ef368b2a899b5970fe087");
    // The open helper needs a context, so a configuration without one is refused here.
    final Context _context = configuration.context;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, configuration.name, _openHelper, false, false);
    // The factory chosen on the builder decides the concrete helper; the RoomOpenHelper above is
    // passed in its configuration so that creation, migration and open events reach the delegate.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * There are no shadow tables or views, so only the four real tables are registered as
   * observable.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scripts","script_settings","labels","scripts_labels");
  }

  /**
   * None of the DAOs needs a type converter.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ScriptDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScriptSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LabelDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so upgrades rely on the migrations registered in
   * AppDatabase.getInstance.
   */
  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> autoMigrations = Arrays.asList(new Migration[0]);
    return autoMigrations;
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign-key checks to commit lets parent tables be emptied before their child
      // rows; since all four tables end up empty, the check at commit finds nothing broken.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `scripts`");
      _db.execSQL("DELETE FROM `script_settings`");
      _db.execSQL("DELETE FROM `labels`");
      _db.execSQL("DELETE FROM `scripts_labels`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs whether or not the deletes succeeded: a full checkpoint writes the WAL back into the
      // main file, and VACUUM, which SQLite refuses inside a transaction, then shrinks the file
      // only when no outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read returns an existing DAO quickly, and the re-check
   * under the lock stops two threads from each building one. The other two getters follow the same
   * pattern.
   */
  @Override
  public final LabelDao getLabelDao() {
    if (labelDao != null) {
      return labelDao;
    } else {
      synchronized(this) {
        if(labelDao == null) {
          labelDao = new LabelDao_Impl(this);
        }
        return labelDao;
      }
    }
  }

  @Override
  public final ScriptDao getScriptDao() {
    if (scriptDao != null) {
      return scriptDao;
    } else {
      synchronized(this) {
        if(scriptDao == null) {
          scriptDao = new ScriptDaoImpl(this);
        }
        return scriptDao;
      }
    }
  }

  @Override
  public final ScriptSettingsDao getScriptSettingsDao() {
    if (scriptSettingsDao != null) {
      return scriptSettingsDao;
    } else {
      synchronized(this) {
        if(scriptSettingsDao == null) {
          scriptSettingsDao = new ScriptSettingsDaoImpl(this);
        }
        return scriptSettingsDao;
      }
    }
  }
}
