/*
 * Gives each script whose name TextChecks.isUntitled accepts a new "untitled N" name that no
 * loaded script already uses. It writes each renamed script back through the DAO, reading and
 * updating the database on whatever thread runs it.
 */
package app.base;

import app.scripts2.ScriptDao;
import app.scripts2.ScriptItem;

import app.text.TextChecks;

import com.bravovel.elegantteleprompter.data.AppDatabase;

import java.util.HashSet;
import java.util.List;

public final class UntitledRenamer implements Runnable {
    @Override
    public final void run() {
        var scriptDao = AppDatabase.getInstance().getScriptDao();
        List<ScriptItem> scripts = scriptDao.getAllScripts();
        if (!scripts.isEmpty()) {
            // allNames keeps every original name, including the untitled ones, so a new name never
            // repeats any existing name.
            final var allNames = new HashSet<String>(scripts.size());
            final var scriptsToRename = new HashSet<ScriptItem>();
            for (var script : scripts) {
                allNames.add(script.name);
                if (TextChecks.isUntitled(script.name)) {
                    scriptsToRename.add(script);
                }
            }
            if (!scriptsToRename.isEmpty()) {
                // i is shared across all renames, so each candidate is tried at most once. For
                // example, with "untitled 1" taken and two scripts to rename, they get "untitled
                // 2" and "untitled 3". HashSet iteration order decides which script gets which
                // number.
                int i = 1;
                for (var script : scriptsToRename) {
                    String newName;
                    // Pick the first "untitled N" that no script uses yet
                    do {
                        newName = "untitled " + i;
                        i++;
                    } while (allNames.contains(newName));
                    script.name = newName;
                    script.persisted = false;
                    scriptDao.updateScript(script);
                }
            }
        }
    }
}
