// Stand-in for a Firebase Tasks Continuation.
package tasks;

public interface ResultContinuation {
    Object then(AsyncResult task);
}
