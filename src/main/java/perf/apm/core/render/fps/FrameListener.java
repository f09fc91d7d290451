/*
 * Runs once per Choreographer frame for an FpsMonitor. It sets the sample start time on the first
 * frame, passes the frame time in milliseconds to any FpsListener, and counts the frame. It posts
 * itself again while the monitor is running, then appends the gap since the previous frame to the
 * monitor's interval list and saves this frame as the previous one.
 */
package perf.apm.core.render.fps;

import android.view.Choreographer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FrameListener implements Choreographer.FrameCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final FpsMonitor monitor;

    public FrameListener(FpsMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void doFrame(long frameTimeNanos) {

        if (PatchProxy.proxy(new Object[]{new Long(frameTimeNanos)}, this, changeQuickRedirect, false, 94503).isSupported) {
            return;
        }

        if (monitor.startFrameNanos == -1) {
            monitor.startFrameNanos = frameTimeNanos;
        }

        FpsMonitor.FpsListener listener = monitor.fpsListener;
        if (listener != null) {
            listener.onFps(frameTimeNanos / 1000000);
        }

        monitor.frameCount++;
        // Choreographer runs a callback once per post, so skipping the repost ends the sampling
        // loop.
        if (monitor.running) {
            Choreographer.getInstance().postFrameCallback(this);
        }

        FpsMonitor fps = monitor;
        long lastFrame = fps.lastFrameNanos;
        // Both patch hooks must be absent, and lastFrameNanos must hold a real time rather than
        // the -1 set by start().
        if (!PatchProxy.proxy(new Object[]{fps, new Long(lastFrame), new Long(frameTimeNanos)}, null, FpsMonitor.changeQuickRedirect, true, 94529).isSupported
                && !PatchProxy.proxy(new Object[]{new Long(lastFrame), new Long(frameTimeNanos)}, fps, FpsMonitor.changeQuickRedirect, false, 94509).isSupported
                && fps.lastFrameNanos > 0) {
            long diff = frameTimeNanos - lastFrame;
            // Only intervals of at least 1 ms are recorded, and only where there is a drop list
            // (a session-mode monitor has none).
            if (diff / 1000 / 1000 > 0 && fps.frameDrops != null) {
                synchronized (fps) {
                    // Drops the oldest interval once the list passes 20000 entries, so it holds at
                    // most 20001.
                    if (fps.frameDrops.size() > 20000){
                        fps.frameDrops.poll();
                    }
                    // Stored in units of 10 microseconds, e.g. a 16,700,000 ns gap becomes 1670.
                    fps.frameDrops.add((int) (diff / 10000));
                }
            }
        }

        // Updated after the gap is taken, so the next frame measures from this one.
        monitor.lastFrameNanos = frameTimeNanos;
    }
}
