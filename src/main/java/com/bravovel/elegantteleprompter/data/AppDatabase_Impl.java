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

import s1.f_2;
import s1.k_2;
import s1.w_2;
import s1.x_2;

/**
 * Schema for version 4. The table creation, per-open setup and schema check below must stay in
 * step with the migrations in AppDatabase.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Field names do not follow the DAO types: this one holds the LabelDao and scriptLabelDao holds
   * the ScriptSettingsDao. All three are volatile for the unlocked read in their getters.
   */
  public volatile LabelDao_Impl scriptSettingsDao;

  public volatile ScriptDaoImpl scriptDao;

  public volatile ScriptSettingsDaoImpl scriptLabelDao;

  @Override
  public final w1.c_2 f(f_2 configuration) {
    // The 4 matches the target version of MIGRATION_3_4.
    final x_2 _openHelper = new x_2(configuration, new x_2.a_2(4) {
      @Override
      public final void a(x1.a_2 _db) {
        // These statements must produce exactly the schema the migration path reaches, because the
        // check in g compares every table against the same expectation either way.
        _db.k("CREATE TABLE IF NOT EXISTS `scripts` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        _db.k("CREATE TABLE IF NOT EXISTS `script_settings` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lineSpacing` INTEGER NOT NULL, `step` INTEGER NOT NULL, `textSize` INTEGER NOT NULL, `width` INTEGER NOT NULL, `focus` INTEGER NOT NULL, `scriptID` INTEGER, FOREIGN KEY(`scriptID`) REFERENCES `scripts`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.k("CREATE UNIQUE INDEX IF NOT EXISTS `index_script_settings_scriptID` ON `script_settings` (`scriptID`)");
        _db.k("CREATE TABLE IF NOT EXISTS `labels` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT NULL)");
        _db.k("CREATE TABLE IF NOT EXISTS `scripts_labels` (`label_id` INTEGER NOT NULL, `script_id` INTEGER NOT NULL, `script_order` INTEGER NOT NULL, PRIMARY KEY(`label_id`, `script_id`), FOREIGN KEY(`label_id`) REFERENCES `labels`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.k("CREATE INDEX IF NOT EXISTS `index_scripts_labels_script_id` ON `scripts_labels` (`script_id`)");
        _db.k("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the same string passed as the first hash below; change both
        // together whenever the schema changes.
        _db.k("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77120e98d5a3fb2451b6e2786a5a708c')");
      }

      @Override
      public final void b(x1.a_2 _db) {
        _db.k("DROP TABLE IF EXISTS `scripts`");
        _db.k("DROP TABLE IF EXISTS `script_settings`");
        _db.k("DROP TABLE IF EXISTS `labels`");
        _db.k("DROP TABLE IF EXISTS `scripts_labels`");
        final List<w_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public final void c(x1.a_2 _db) {
        final List<w_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void d(x1.a_2 _db) {
        AppDatabase_Impl.this.a = _db;
        _db.k("PRAGMA foreign_keys = ON");
        AppDatabase_Impl.this.k(_db);
        final List<w_2.b_2> _callbacks = AppDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            _callbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(x1.a_2 _db) {
        u1.c_2.a(_db);
      }

      @Override
      public final x_2.b_2 g(x1.a_2 _db
          ) {
        // Each table's expected columns, foreign keys and indices are compared with what the
        // opened file holds. The first table that differs ends the check with an Expected/Found
        // message, and later tables are not checked.
        final HashMap<String, u1.d_2.a_2> _columnsScripts = new HashMap<String, u1.d_2.a_2>(4);
        _columnsScripts.put("_id", new u1.d_2.a_2(1, 1, "_id", "INTEGER", null, true));
        _columnsScripts.put("title", new u1.d_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsScripts.put("content", new u1.d_2.a_2(0, 1, "content", "TEXT", null, true));
        _columnsScripts.put("timestamp", new u1.d_2.a_2(0, 1, "timestamp", "INTEGER", null, true));
        final HashSet<u1.d_2.b_2> _foreignKeysScripts = new HashSet<u1.d_2.b_2>(0);
        final HashSet<u1.d_2.d_3> _indicesScripts = new HashSet<u1.d_2.d_3>(0);
        final u1.d_2 _infoScripts = new u1.d_2("scripts", _columnsScripts, _foreignKeysScripts, _indicesScripts);
        final u1.d_2 _existingScripts = u1.d_2.a(_db, "scripts");
        if (! _infoScripts.equals(_existingScripts)) {
          return new x_2.b_2("scripts(com.bravovel.elegantteleprompter.data.Script).\n"
                  + " Expected:\n" + _infoScripts + "\n"
                  + " Found:\n" + _existingScripts, false);
        }
        final HashMap<String, u1.d_2.a_2> _columnsScriptSettings = new HashMap<String, u1.d_2.a_2>(7);
        _columnsScriptSettings.put("_id", new u1.d_2.a_2(1, 1, "_id", "INTEGER", null, true));
        _columnsScriptSettings.put("lineSpacing", new u1.d_2.a_2(0, 1, "lineSpacing", "INTEGER", null, true));
        _columnsScriptSettings.put("step", new u1.d_2.a_2(0, 1, "step", "INTEGER", null, true));
        _columnsScriptSettings.put("textSize", new u1.d_2.a_2(0, 1, "textSize", "INTEGER", null, true));
        _columnsScriptSettings.put("width", new u1.d_2.a_2(0, 1, "width", "INTEGER", null, true));
        _columnsScriptSettings.put("focus", new u1.d_2.a_2(0, 1, "focus", "INTEGER", null, true));
        // scriptID is the one column the CREATE statement leaves nullable; this entry must keep
        // agreeing with that.
        _columnsScriptSettings.put("scriptID", new u1.d_2.a_2(0, 1, "scriptID", "INTEGER", null, false));
        final HashSet<u1.d_2.b_2> _foreignKeysScriptSettings = new HashSet<u1.d_2.b_2>(1);
        // The actions here must match the FOREIGN KEY clause, ON DELETE CASCADE and ON UPDATE NO
        // ACTION, or the comparison fails.
        _foreignKeysScriptSettings.add(new u1.d_2.b_2("scripts", "CASCADE", "NO ACTION",Arrays.asList("scriptID"), Arrays.asList("_id")));
        final HashSet<u1.d_2.d_3> _indicesScriptSettings = new HashSet<u1.d_2.d_3>(1);
        // The index is created UNIQUE, and this entry differs from the scripts_labels one in that
        // flag.
        _indicesScriptSettings.add(new u1.d_2.d_3("index_script_settings_scriptID", true, Arrays.asList("scriptID"), Arrays.asList("ASC")));
        final u1.d_2 _infoScriptSettings = new u1.d_2("script_settings", _columnsScriptSettings, _foreignKeysScriptSettings, _indicesScriptSettings);
        final u1.d_2 _existingScriptSettings = u1.d_2.a(_db, "script_settings");
        if (! _infoScriptSettings.equals(_existingScriptSettings)) {
          return new x_2.b_2("script_settings(com.bravovel.elegantteleprompter.data.ScriptSettings).\n"
                  + " Expected:\n" + _infoScriptSettings + "\n"
                  + " Found:\n" + _existingScriptSettings, false);
        }
        final HashMap<String, u1.d_2.a_2> _columnsLabels = new HashMap<String, u1.d_2.a_2>(3);
        _columnsLabels.put("_id", new u1.d_2.a_2(1, 1, "_id", "INTEGER", null, true));
        _columnsLabels.put("name", new u1.d_2.a_2(0, 1, "name", "TEXT", null, true));
        _columnsLabels.put("color", new u1.d_2.a_2(0, 1, "color", "INTEGER", null, true));
        final HashSet<u1.d_2.b_2> _foreignKeysLabels = new HashSet<u1.d_2.b_2>(0);
        final HashSet<u1.d_2.d_3> _indicesLabels = new HashSet<u1.d_2.d_3>(0);
        final u1.d_2 _infoLabels = new u1.d_2("labels", _columnsLabels, _foreignKeysLabels, _indicesLabels);
        final u1.d_2 _existingLabels = u1.d_2.a(_db, "labels");
        if (! _infoLabels.equals(_existingLabels)) {
          return new x_2.b_2("labels(com.bravovel.elegantteleprompter.data.Label).\n"
                  + " Expected:\n" + _infoLabels + "\n"
                  + " Found:\n" + _existingLabels, false);
        }
        final HashMap<String, u1.d_2.a_2> _columnsScriptsLabels = new HashMap<String, u1.d_2.a_2>(3);
        _columnsScriptsLabels.put("label_id", new u1.d_2.a_2(1, 1, "label_id", "INTEGER", null, true));
        _columnsScriptsLabels.put("script_id", new u1.d_2.a_2(2, 1, "script_id", "INTEGER", null, true));
        _columnsScriptsLabels.put("script_order", new u1.d_2.a_2(0, 1, "script_order", "INTEGER", null, true));
        final HashSet<u1.d_2.b_2> _foreignKeysScriptsLabels = new HashSet<u1.d_2.b_2>(2);
        _foreignKeysScriptsLabels.add(new u1.d_2.b_2("labels", "CASCADE", "NO ACTION",Arrays.asList("label_id"), Arrays.asList("_id")));
        _foreignKeysScriptsLabels.add(new u1.d_2.b_2("scripts", "CASCADE", "NO ACTION",Arrays.asList("script_id"), Arrays.asList("_id")));
        final HashSet<u1.d_2.d_3> _indicesScriptsLabels = new HashSet<u1.d_2.d_3>(1);
        // The composite primary key already serves lookups that start with label_id. This separate
        // index covers lookups by script_id alone, including the cascade from scripts.
        _indicesScriptsLabels.add(new u1.d_2.d_3("index_scripts_labels_script_id", false, Arrays.asList("script_id"), Arrays.asList("ASC")));
        final u1.d_2 _infoScriptsLabels = new u1.d_2("scripts_labels", _columnsScriptsLabels, _foreignKeysScriptsLabels, _indicesScriptsLabels);
        final u1.d_2 _existingScriptsLabels = u1.d_2.a(_db, "scripts_labels");
        if (! _infoScriptsLabels.equals(_existingScriptsLabels)) {
          return new x_2.b_2("scripts_labels(com.bravovel.elegantteleprompter.data.ScriptLabelRelation).\n"
                  + " Expected:\n" + _infoScriptsLabels + "\n"
                  + " Found:\n" + _existingScriptsLabels, false);
        }
        // Reached only when all four tables match.
        return new x_2.b_2(null, true);
      }
    }, "77120e98d5a3fb2451b6e2786a5a708c", "f65fe8b10d4ef368b2a899b5970fe087");
    final Context _context = configuration.b;
    if (_context == null) {
      // A configuration without a context fails here, before any helper is built.
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final w1.c_2.b_2 _sqliteConfig = new w1.c_2.b_2(_context, configuration.c, _openHelper, false);
    final w1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final k_2 e() {
    // No shadow tables or views; the four names are the tables this database tracks.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k_2(this, _shadowTablesMap, _viewTables, "scripts","script_settings","labels","scripts_labels");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO maps to an empty list because none needs a type converter.
    _typeConvertersMap.put(ScriptDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ScriptSettingsDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LabelDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends t1.a_2>> h() {
    final HashSet<Class<? extends t1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<t1.b_2> g() {
    // No automatic migrations; every upgrade goes through the MIGRATION objects in AppDatabase.
    List<t1.b_2> autoMigrations = Arrays.asList(new t1.b_2[0]);
    return autoMigrations;
  }

  @Override
  public final LabelDao getScriptSettingsDao() {
    // Double-checked creation: the volatile read skips the lock once the field is set. The second
    // check under the lock keeps a single instance if two threads race. The other two getters
    // follow the same pattern.
    if (scriptSettingsDao != null) {
      return scriptSettingsDao;
    } else {
      synchronized(this) {
        if(scriptSettingsDao == null) {
          scriptSettingsDao = new LabelDao_Impl(this);
        }
        return scriptSettingsDao;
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
  public final ScriptSettingsDao getScriptLabelDao() {
    if (scriptLabelDao != null) {
      return scriptLabelDao;
    } else {
      synchronized(this) {
        if(scriptLabelDao == null) {
          scriptLabelDao = new ScriptSettingsDaoImpl(this);
        }
        return scriptLabelDao;
      }
    }
  }
}
