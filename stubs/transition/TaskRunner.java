// Stand-in for WorkManager's RunnableScheduler (library copy, no behaviour).
package transition;

public interface TaskRunner {
}
