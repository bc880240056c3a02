// Stand-in for WorkManager's NetworkType (library copy, no behaviour).
package work.impl;

public enum NetworkType {
    NOT_REQUIRED
}
