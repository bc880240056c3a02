// Stand-in for a Firebase Tasks TaskCompletionSource.
package tasks;

public interface ResultSource {
    void setResult(Object result);

    void setError(Exception error);
}
