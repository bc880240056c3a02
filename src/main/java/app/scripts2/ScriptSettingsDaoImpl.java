package app.scripts2;

import android.database.Cursor;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.ArrayList;

public final class ScriptSettingsDaoImpl implements ScriptSettingsDao {
    public final s1.w_2 database;
    public final ScriptSettingsDeletionAdapter deletionAdapter;
    public final DoubleLineSpacingStatement deleteAllUpdater;
    public final ScriptSettingsInsertionAdapter insertionAdapter;
    public final RescaleStepsStatement lineSpacingUpdater;
    public final ScriptSettingsUpdateAdapter updateAdapter;

    public ScriptSettingsDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new ScriptSettingsInsertionAdapter(appDatabase);
        this.deletionAdapter = new ScriptSettingsDeletionAdapter(appDatabase);
        this.updateAdapter = new ScriptSettingsUpdateAdapter(appDatabase);
        this.lineSpacingUpdater = new RescaleStepsStatement(appDatabase);
        this.deleteAllUpdater = new DoubleLineSpacingStatement(appDatabase);
    }

    /**
     * Every write follows the same order: b(), c(), the work, then m() only if the work returned
     * without throwing. j() runs in every case.
     */
    @Override
    public long insert(ScriptSettings settings) {
        s1.w_2 db = this.database;
        db.b();
        db.c();
        try {
            long id = this.insertionAdapter.g(settings);
            db.m();
            return id;
        } finally {
            db.j();
        }
    }

    @Override
    public s1.z_2 observeById(int scriptId) {
        // One placeholder. scriptId is bound at position 1 before the query is handed to the
        // callable, which keeps it for later calls.
        s1.y_2 query = s1.y_2.a("SELECT * FROM script_settings WHERE scriptID = ?", 1);
        query.I(1, scriptId);
        return this.database.e.b(new String[]{"script_settings"}, new ScriptSettingsQuery(this, query));
    }

    /**
     * The query is local to this call, so it is passed to c() in finally. The observable queries
     * instead keep theirs inside their callables.
     */
    @Override
    public ArrayList getAll() {
        s1.y_2 query = s1.y_2.a("SELECT * FROM script_settings", 0);
        s1.w_2 db = this.database;
        db.b();
        Cursor cursor = db.l(query);
        try {
            int idColumn = u1.b_2.a(cursor, "_id");
            int lineSpacingColumn = u1.b_2.a(cursor, "lineSpacing");
            int stepColumn = u1.b_2.a(cursor, "step");
            int textSizeColumn = u1.b_2.a(cursor, "textSize");
            int widthColumn = u1.b_2.a(cursor, "width");
            int focusColumn = u1.b_2.a(cursor, "focus");
            int scriptIdColumn = u1.b_2.a(cursor, "scriptID");
            // The list is sized to the row count, and rows are appended in cursor order.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ScriptSettings scriptSettings = new ScriptSettings(cursor.getInt(idColumn), cursor.getInt(lineSpacingColumn), cursor.getInt(stepColumn), cursor.getInt(textSizeColumn), cursor.getInt(widthColumn), cursor.getInt(focusColumn));
                scriptSettings.scriptId = cursor.isNull(scriptIdColumn) ? null : Integer.valueOf(cursor.getInt(scriptIdColumn));
                arrayList.add(scriptSettings);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.c();
        }
    }

    @Override
    public void doubleLineSpacing() {
        s1.w_2 db = this.database;
        db.b();
        s1.c0_2 updater = this.deleteAllUpdater;
        // The statement is taken before c() and handed back through updater.c(statement) after
        // j(), even when o() throws.
        w1.f_2 statement = updater.a();
        db.c();
        try {
            statement.o();
            db.m();
        } finally {
            db.j();
            updater.c(statement);
        }
    }

    @Override
    public void rescaleSteps(float lineSpacing) {
        s1.w_2 db = this.database;
        db.b();
        s1.c0_2 updater = this.lineSpacingUpdater;
        w1.f_2 statement = updater.a();
        // lineSpacing goes to placeholder 1; the value comes before the index, as with every bind
        // here.
        statement.n(lineSpacing, 1);
        db.c();
        try {
            statement.o();
            db.m();
        } finally {
            db.j();
            updater.c(statement);
        }
    }

    @Override
    public int update(ScriptSettings settings) {
        s1.w_2 db = this.database;
        db.b();
        db.c();
        try {
            // The count from the update adapter is returned only after m() has run.
            int count = this.updateAdapter.e(settings) + 0;
            db.m();
            return count;
        } finally {
            db.j();
        }
    }

    @Override
    public void delete(ScriptSettings settings) {
        s1.w_2 db = this.database;
        db.b();
        db.c();
        try {
            this.deletionAdapter.e(settings);
            db.m();
        } finally {
            db.j();
        }
    }
}
