// Stand-in for the transport runtime's JobInfoScheduler (library copy, no behaviour).
package jobs;

import android.content.Context;

import persistence.EventStorage;

public final class JobEventWorkScheduler {
    public JobEventWorkScheduler(Context context, EventStorage store, WorkSchedulerConfig config) {
    }
}
