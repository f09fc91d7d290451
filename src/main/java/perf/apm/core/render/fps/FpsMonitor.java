/*
 * Measures frame rate over a window opened by start() and closed by stop(). start() resets the
 * timing fields and posts a FrameListener to the Choreographer. That listener writes the first and
 * latest frame timestamps, the frame count and, outside session mode, per-frame intervals into
 * this object's fields, and it reposts itself while running is true. stop() turns the timestamps
 * into an average fps for sampleCallback and FpsStore, removes the callback, and hands the
 * collected intervals to a MonitorDropReportTask on AsyncExecutor. The interval list is shared
 * with the listener, and both sides replace or change it only under this object's lock.
 */
package perf.apm.core.render.fps;

import android.annotation.TargetApi;
import android.view.Choreographer;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import perf.apm.core.async.pool.AsyncExecutor;
import perf.apm.core.trace.LoadFinishListener;

import java.util.LinkedList;

import org.json.JSONObject;

public class FpsMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final static Long MIN_SAMPLE_MS = 200L;
    public final static Long MAX_SAMPLE_MS = 1000L;
    public boolean enabled;
    /**
     * Volatile because stop() clears it while FrameListener reads it to decide whether to post
     * itself again.
     */
    public volatile boolean running = false;
    public SampleCallback sampleCallback;
    public ReportCallback reportCallback;
    public FpsListener fpsListener = null;
    public float velocityX = 0;
    public float velocityY = 0;
    public float distanceX = 0;
    public float distanceY = 0;
    public String scene;    // 场景 KEY
    public LinkedList<Integer> frameDrops;
    public OverlayView overlay = null;
    public WindowManager windowManager = null;
    /**
     * -1 means no frame has been seen yet; FrameListener fills it on the first frame after
     * start().
     */
    public long startFrameNanos = -1; // 采样开始时间
    public long lastFrameNanos = -1; // 之前帧时间
    public int frameCount = 0;
    public final JSONObject extraInfo = null;
    public FpsSession session;
    /**
     * Read only in the constructor, so it must be set before a monitor is built for it to take
     * effect.
     */
    public static boolean useSession;
    public Choreographer.FrameCallback frameCallback;

    public FpsMonitor(String scene, boolean debug) {
        // In session mode frameDrops stays null, and the drop handling in stop() skips it.
        if (useSession) {
            // On this path this.scene stays null and enabled stays false.
            session = new FpsSession(scene, debug, null);
        } else {
            this.scene = scene; // 场景
            this.enabled = debug;
            this.frameDrops = new LinkedList<>();
        }
    }

    /**
     * Begins a sample: clears the frame times and count of the last one and lets a FrameListener
     * count each frame until stop(). A running monitor is left as it is.
     */
    @TargetApi(16)
    public final void start() {
        if (running) {
            return;
        }
        startFrameNanos = -1;
        lastFrameNanos = -1;
        frameCount = 0;
        running = true;
        // The listener is created once and reused by later samples.
        if (frameCallback == null) {
            frameCallback = new FrameListener(this);
        }
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    @TargetApi(16)
    public final void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94519).isSupported) {
            return;
        }
        // Calling stop() on an idle monitor does nothing.
        if (!running) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94511).isSupported) {
            // 计算采样期间的平均帧率
            long totalTimeNanos = lastFrameNanos - startFrameNanos; // 间隔时间

            if (totalTimeNanos > 0 && frameCount > 1) {
                // n frames span n - 1 intervals, e.g. 61 frames over 1,000,000,000 ns give 60 *
                // 10^9 / 10^9 = 60; multiplying before dividing keeps precision in long math.
                long fps = (frameCount - 1) * 1000L * 1000 * 1000 / totalTimeNanos;

                if (sampleCallback != null) {
                    sampleCallback.onSample(fps);
                }
                FpsStore.getInstance().record(scene, fps);
            }
        }

        if (frameCallback != null) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94530).isSupported) {
            LinkedList<Integer> drops = null;
            // The list is swapped under the same lock FrameListener takes, so new intervals go to
            // the fresh list and the task gets sole use of the old one.
            synchronized (this) {
                if (frameDrops != null && !frameDrops.isEmpty()) {
                    drops = frameDrops;
                    frameDrops = new LinkedList<>();
                }
            }
            if (drops != null) {
                AsyncExecutor.INSTANCE.submit(new MonitorDropReportTask(this, drops));
            }
        }
        // Cleared only after the drop list has been handed off.
        running = false;
    }

    /**
     * Forwards to LoadFinishListener.beginTrace unless a patch handles the call; endTrace does the
     * same for LoadFinishListener.endTrace.
     */
    public static void beginTrace(String trace) {
        if (PatchProxy.proxy(new Object[]{trace}, null, changeQuickRedirect, true, 94510).isSupported) {
            return;
        }
        LoadFinishListener.beginTrace(trace);
    }

    public static void endTrace(String trace) {
        if (PatchProxy.proxy(new Object[]{trace}, null, changeQuickRedirect, true, 94525).isSupported) {
            return;
        }
        LoadFinishListener.endTrace(trace);
    }

    public interface SampleCallback {
        void onSample(double d);
    }

    public interface ReportCallback {
        void onReport(JSONObject jSONObject);
    }

    public interface FpsListener {
        void onFps(long j);
    }

    public interface FrameDropListener {
        void onFrameDrop(long j, int i);
    }

    public class OverlayView extends View {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OverlayView(android.content.Context context) {
            super(context);
        }
    }
}
