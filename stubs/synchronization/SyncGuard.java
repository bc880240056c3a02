// Stand-in for the transport runtime's SynchronizationGuard (library copy, no behaviour).
package synchronization;

public interface SyncGuard {
    Object runCriticalSection(CriticalSection section);

    interface CriticalSection {
        Object execute();
    }
}
