// Stand-in for the transport runtime's SchedulerConfig (library copy, no behaviour).
package jobs;

public abstract class WorkSchedulerConfig {
}
