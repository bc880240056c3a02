// Stand-in for the transport runtime's AlarmManagerScheduler (library copy, no behaviour).
package jobs;

import android.content.Context;

import persistence.EventStorage;
import time.Clock;

public final class AlarmEventWorkScheduler {
    public AlarmEventWorkScheduler(Context context, WorkSchedulerConfig config, EventStorage store, Clock clock) {
    }
}
