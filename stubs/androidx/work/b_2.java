// Stand-in for WorkManager's Data (androidx.work.b_2, library copy, no behaviour).
package androidx.work;

public final class b_2 {
}
