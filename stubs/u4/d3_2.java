// Stand-in for an ads client task (u4.d3_2, library copy, no behaviour).
package u4;

public final class d3_2 implements Runnable {
    public d3_2(int kind, Object target) {
    }

    @Override
    public void run() {
    }
}
