/*
 * Exercises small library classes one at a time, under Robolectric so that Android types such as
 * MotionEvent and the application context are available. Each test builds its subject directly and
 * drives it through a short sequence of calls. Callbacks are recorded into local lists or arrays,
 * so the assertions can check both the order and the number of calls. The temporary folder rule
 * gives the file tests a fresh directory for each test, so file lengths start from nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.bumptech.glide.manager.LifecycleListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's library pieces doing their one job each. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void limitedInputStreamStopsAtTheMarkLimitUntilReset() throws Exception {
        // The bytes are read through a BufferedInputStream so that mark and reset are supported
        // underneath the wrapper.
        LimitedInputStream in = new LimitedInputStream(new BufferedInputStream(new ByteArrayInputStream(new byte[10])));
        in.mark(4);
        // After mark(4), an 8-byte read returns only 4 bytes, because reads are capped at the mark
        // limit. Until reset, later reads give -1 and skip gives 0.
        assertEquals(4, in.read(new byte[8], 0, 8));
        assertEquals(-1, in.read());
        assertEquals(0, in.skip(3));
        in.reset();
        // Reset lifts the cap and restarts from the mark, so 8 of the 10 bytes come back.
        assertEquals(8, in.read(new byte[8], 0, 8));
    }

    @Test
    public void chunkedListScansAcrossChunksUntilAMatch() {
        // A chunk size of 2 splits the five values into [1,2], [3,4] and [5], so the scan must
        // cross a chunk boundary to reach 4.
        ChunkedList list = new ChunkedList(2);
        for (int i = 1; i <= 5; i++) {
            list.add(i);
        }
        List<Object> seen = new ArrayList<>();
        // seen.add always returns true here, so the predicate's result is just o.equals(4).
        // Recording each element proves the scan stops at the first match and never visits 5.
        list.containsMatch(o -> seen.add(o) && o.equals(4));
        assertEquals(Arrays.asList(1, 2, 3, 4), seen);
    }

    @Test
    public void lifecycleDispatcherForwardsToEachListenerOnce() {
        List<String> events = new ArrayList<>();
        LifecycleListener listener = new LifecycleListener() {
            public void onStart() { events.add("start"); }
            public void onStop() { events.add("stop"); }
            public void onDestroy() { events.add("destroy"); }
        };
        LifecycleDispatcher dispatcher = new LifecycleDispatcher();
        dispatcher.addListener(listener);
        // The same listener is added twice, yet each event must still reach it only once.
        dispatcher.addListener(listener);
        dispatcher.onStart();
        dispatcher.onStop();
        // After removal the listener misses onDestroy, so the expected list ends at "stop".
        dispatcher.removeListener(listener);
        dispatcher.onDestroy();
        assertEquals(Arrays.asList("start", "stop"), events);
    }

    @Test
    public void fileLengthPrefersTheFinishedFileOverItsTempFile() throws Exception {
        String dir = new File(folder.getRoot(), "downloads").getPath();
        // The downloads directory does not exist yet, and with neither file present the length is
        // 0.
        assertEquals(0L, FileUtils.getFileLength(dir, "a.bin"));
        try (FileOutputStream out = new FileOutputStream(FileUtils.getTempFile(dir, "a.bin"))) {
            out.write(new byte[3]);
        }
        // Only the temp file exists, so its 3 bytes are reported.
        assertEquals(3L, FileUtils.getFileLength(dir, "a.bin"));
        try (FileOutputStream out = new FileOutputStream(FileUtils.getFile(dir, "a.bin"))) {
            out.write(new byte[5]);
        }
        // Once the finished file exists, its 5 bytes win over the 3-byte temp file.
        assertEquals(5L, FileUtils.getFileLength(dir, "a.bin"));
    }

    @Test(expected = IOException.class)
    public void aFailedWriteReachesTheCaller() throws Exception {
        RandomAccessFile file = new RandomAccessFile(FileUtils.getTempFile(folder.getRoot().getPath(), "a.bin"), "rw");
        // Writing through an already-closed RandomAccessFile must let the IOException propagate
        // out of writeAt.
        file.close();
        FileUtils.writeAt(file, new byte[3], 0, 3, "a.bin");
    }

    @Test
    public void threadsAreNamedInOrder() {
        NamedThreadFactory factory = new NamedThreadFactory("io");
        // Numbering is per factory and starts at 1; each name is the prefix, then "-th-", then the
        // counter.
        assertEquals("io-th-1", factory.newThread(() -> { }).getName());
        assertEquals("io-th-2", factory.newThread(() -> { }).getName());
    }

    @Test
    public void flingVelocityIsScaledAndClampedToTheLimits() {
        List<Float> accepted = new ArrayList<>();
        int[] resets = {0};
        Config config = new Config() {
            // A scale of 2 doubles each raw velocity before the limits are applied.
            public float getScale() { return 2f; }
            public void reset() { resets[0]++; }
            public boolean isAccepted(float velocity) { return accepted.add(velocity); }
        };
        float[] raw = {0f};
        FlingVelocityHelper helper = new FlingVelocityHelper(RuntimeEnvironment.getApplication(), config,
                (ctx, limits, event, axis) -> { limits[0] = 100; limits[1] = 8000; }, (tracker, event, axis) -> raw[0]);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_SCROLL, 0, 0, 0);
        // 30 scaled by 2 gives 60, which is below the lower limit of 100, so it never reaches
        // isAccepted.
        raw[0] = 30f;
        helper.onMotionEvent(event, MotionEvent.AXIS_SCROLL);
        // -6000 scaled by 2 gives -12000, whose magnitude exceeds 8000, so it is clamped to -8000
        // with its sign kept.
        raw[0] = -6000f;
        helper.onMotionEvent(event, MotionEvent.AXIS_SCROLL);
        assertEquals(Arrays.asList(-8000f), accepted);
        // reset runs once per event, whether or not the velocity was accepted.
        assertEquals(2, resets[0]);
    }
}
