/*
 * Declares the Room database for scripts, their display settings and labels, kept as one
 * process-wide instance that getInstance builds lazily. The instance opens scriptsDb.db and
 * carries three hand-written migrations that move an existing file from schema version 1 up to 4
 * one step at a time. Callers reach the tables through the three abstract DAO getters.
 */
package com.bravovel.elegantteleprompter.data;

import android.content.Context;

import java.util.ArrayList;

import app.base.BaseApp;

import app.scripts2.Label;
import app.scripts2.LabelDao;
import app.scripts2.LabelMigrationCallback;
import app.scripts2.ScriptDao;
import app.scripts2.ScriptSettingsDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final Object LOCK = new Object();
    /**
     * SQLite cannot change a column's type in place, so scripts is copied into a new table with
     * timestamp converted by strftime('%s', …) to whole seconds since the Unix epoch; the old
     * table is then dropped and the copy renamed.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS scripts_new (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" + ", `title` TEXT NOT NULL, `content` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
            database.execSQL("INSERT INTO scripts_new (_id, title, content, timestamp) SELECT " + "_id, title, content, strftime('%s', timestamp) FROM scripts");
            database.execSQL("DROP TABLE scripts");
            database.execSQL("ALTER TABLE scripts_new RENAME TO scripts");
        }
    };
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            // Adds per-script settings; deleting a script cascades to its settings row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `script_settings` " + "(`_id` INTEGER PRIMARY " + "KEY AUTOINCREMENT NOT NULL, `lineSpacing` INTEGER NOT NULL, `step` INTEGER NOT NULL, " + "`textSize` INTEGER NOT NULL, `width` INTEGER NOT NULL, `focus` INTEGER NOT NULL, " + "`scriptID` INTEGER, FOREIGN KEY(`scriptID`) REFERENCES `scripts`(`_id`) ON UPDATE NO ACTION" + " ON DELETE CASCADE )");
            // The unique index allows each script at most one settings row.
            database.execSQL("CREATE UNIQUE INDEX `index_script_settings_scriptID` ON " + "`script_settings` (`scriptID`)");
        }
    };
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `labels` (`_id` INTEGER PRIMARY " + "KEY" + " AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` INTEGER NOT " + "NULL)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `scripts_labels` (`label_id` INTEGER " + "NOT NULL, `script_id` INTEGER NOT NULL, `script_order` INTEGER NOT NULL, PRIMARY " + "KEY(`label_id`, `script_id`), FOREIGN KEY(`label_id`) REFERENCES `labels`(`_id`) ON " + "UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`script_id`) REFERENCES `scripts`" + "(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_scripts_labels_script_id` ON " + "`scripts_labels` (`script_id`)");
            database.execSQL(Label.buildAllScriptsInsert());
            // Links every existing script to label 1 and uses the script's _id as script_order, so
            // scripts keep their id order within that label.
            database.execSQL("INSERT INTO `scripts_labels` (`label_id`, `script_id`, " + "`script_order`) SELECT 1, _id, _id FROM scripts");
        }
    };
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock.
     */
    public static volatile AppDatabase instance = null;

    public static AppDatabase getInstance() {
        Context context = BaseApp.appContext;
        if (instance == null) {
            synchronized (LOCK) {
                // A second caller that waited on the lock finds the first caller's instance.
                if (instance != null) {
                    return instance;
                }
                // Using the application context keeps the database from holding on to an activity.
                context = context.getApplicationContext();
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context, AppDatabase.class, "scriptsDb.db");
                // Room applies these in sequence from the stored version up to 4; for example, a
                // version 2 file runs MIGRATION_2_3 and then MIGRATION_3_4.
                builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
                LabelMigrationCallback callback = new LabelMigrationCallback();
                builder.addCallback(callback);
                instance = builder.build();
            }
        }
        return instance;
    }

    public abstract ScriptDao getScriptDao();

    public abstract ScriptSettingsDao getScriptSettingsDao();

    public abstract LabelDao getLabelDao();
}
