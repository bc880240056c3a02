package app.scripts2;

/**
 * Inserts the built-in "All Scripts" label into the database.
 */
public final class LabelMigrationCallback extends s1.w_2.b_2 {

    @Override
    public final void a(x1.a_2 database) {
        // Uses the fixed id 1, which other code treats as All Scripts.
        String query = Label.buildAllScriptsInsert();
        database.k(query);
    }
}
