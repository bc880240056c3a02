// Stand-in for the transport runtime's TransportScheduleCallback (library copy, no behaviour).
package callback;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
