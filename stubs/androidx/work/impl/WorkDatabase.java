// Stand-in for WorkManager's WorkDatabase; t() is its WorkSpecDao (library copy, no behaviour).
package androidx.work.impl;

import workmodel.WorkSpecDao;

public abstract class WorkDatabase {
    public abstract WorkSpecDao t();
}
