package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {

    @Test
    public void mainThreadRunsLaterOnTheMainLooperAndDiskIoInOrder() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());

        List<String> ran = new ArrayList<>();
        executors.mainThread.execute(() -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "main" : "other"));
        assertEquals(0, ran.size());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("main"), ran);

        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int n = i;
            executors.diskIo.execute(() -> order.add(n));
        }
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        executors.diskIo.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        assertEquals(List.of(0, 1, 2, 3, 4), order);
    }
}
