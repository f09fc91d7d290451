package perf.apm.core.render.fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The average frame rate that FpsMonitor.stop() works out from the frames of one sample. */
public class FpsMonitorTest {

    private static FpsMonitor runningMonitor(String scene, long startNanos, long lastNanos, int frames,
                                             List<Double> samples) {
        FpsMonitor monitor = new FpsMonitor(scene, false);
        monitor.sampleCallback = samples::add;
        monitor.running = true;
        monitor.startFrameNanos = startNanos;
        monitor.lastFrameNanos = lastNanos;
        monitor.frameCount = frames;
        return monitor;
    }

    @Test
    public void stopReportsWholeFramesPerSecondAndRecordsThemForTheScene() {
        List<Double> samples = new ArrayList<>();
        // 61 frames over one second are 60 intervals: 60 fps.
        FpsMonitor monitor = runningMonitor("feed_test", 0L, 1_000_000_000L, 61, samples);
        monitor.stop();
        assertEquals(1, samples.size());
        assertEquals(60.0, samples.get(0), 0.0);
        assertEquals(60.0, FpsStore.getInstance().get("feed_test"), 0.0);
        assertFalse(monitor.running);
    }

    @Test
    public void stopWithOneFrameOrNotRunningReportsNothing() {
        List<Double> samples = new ArrayList<>();
        runningMonitor("single_frame_test", 0L, 0L, 1, samples).stop();
        FpsMonitor idle = runningMonitor("idle_test", 0L, 1_000_000_000L, 61, samples);
        idle.running = false;
        idle.stop();
        assertEquals(0, samples.size());
        assertNull(FpsStore.getInstance().get("single_frame_test"));
        assertNull(FpsStore.getInstance().get("idle_test"));
    }

    @Test
    public void stopOfASessionModeMonitorEndsTheSample() {
        FpsMonitor.useSession = true;
        try {
            FpsMonitor monitor = new FpsMonitor("session_test", false);
            monitor.running = true;
            monitor.stop();
            assertFalse(monitor.running);
        } finally {
            FpsMonitor.useSession = false;
        }
    }
}
