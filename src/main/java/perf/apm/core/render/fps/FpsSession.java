/*
 * Holds the state of one scene's frame-rate session and ends it. stop() posts a task to the
 * MonitorScheduler handler that removes this session from the static dispatcher. If the session
 * was running, it then swaps out the recorded frame times and their FrameStats under the session's
 * lock and submits them to a DropReportTask. That task calls back into notifyFps, which forwards
 * the computed fps to sampleCallback and FpsStore.
 */
package perf.apm.core.render.fps;

import android.annotation.TargetApi;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import perf.apm.core.async.pool.AsyncExecutor;
import app.lifecycle.monitor.EventDispatcher;
import perf.apm.core.trace.monitor.MonitorScheduler;
import app.lifecycle.monitor.RemoveListenerTask;

import java.util.LinkedList;

import org.json.JSONObject;

public class FpsSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every session; while it is null, stop() does nothing at all and leaves running
     * unchanged.
     */
    public static EventDispatcher dispatcher;
    public final static Long MIN_SAMPLE_MS = 200L;
    public final static Long MAX_SAMPLE_MS = 1000L;
    public final String scene;
    public final boolean debug;
    public FpsMonitor.SampleCallback sampleCallback;
    /**
     * Volatile because DropReportTask, which stop() submits to AsyncExecutor, reads these
     * callbacks.
     */
    public volatile FpsMonitor.ReportCallback reportCallback;
    public volatile FpsMonitor.FrameDropListener dropCallback;
    public volatile boolean running = false;
    /**
     * Swapped out together with frameDrops in stop(), so each report pairs frame times with their
     * own stats.
     */
    public EventDispatcher.FrameStats frameStats = new EventDispatcher.FrameStats();
    public FpsMonitor.FpsListener fpsListener = null;
    public float velocityX = 0;
    public float velocityY = 0;
    public float distanceX = 0;
    public float distanceY = 0;
    public final JSONObject extra;
    /**
     * Guarded by this session's lock; stop() replaces it instead of clearing it, so the list
     * handed to DropReportTask is no longer the session's.
     */
    public LinkedList<Integer> frameDrops;
    public long startNanos = 0; // 采样开始时间
    public long lastNanos = 0; // 之前帧时间
    public SessionView overlay = null;
    public WindowManager windowManager = null;

    public FpsSession(String scene, boolean debug, JSONObject extra) {
        this.scene = scene;
        this.debug = debug;
        this.extra = extra;
        this.frameDrops = new LinkedList<>();
    }

    /**
     * Inner View subclass with only a constructor; each instance is tied to its enclosing session.
     */
    public class SessionView extends View {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SessionView(android.content.Context context) {
            super(context);
        }
    }

    /**
     * Static entry point that DropReportTask calls with fps rounded to hundredths; one patch check
     * covers the static call and a second covers the instance.
     */
    public static void notifyFps(FpsSession that, float fps) {
        if (PatchProxy.proxy(new Object[]{that, new Float(fps)}, null, changeQuickRedirect, true, 94537).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(fps)}, that, changeQuickRedirect, false, 94543).isSupported) {
            if (that.sampleCallback != null) {
                that.sampleCallback.onSample(fps);
            }
            // Recorded under the session's scene whether or not a sampleCallback is set.
            FpsStore.getInstance().record(that.scene, fps);
        }
    }

    @TargetApi(16)
    public final void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94551).isSupported) {
            return;
        }
        EventDispatcher current = dispatcher;
        if (current != null) {
            if (!PatchProxy.proxy(new Object[]{this}, current, EventDispatcher.changeQuickRedirect, false, 93560).isSupported) {
                // Listener removal is posted to the MonitorScheduler handler rather than done
                // inline, and it happens even for a session that is not running.
                MonitorScheduler.instance.handler.post(new RemoveListenerTask(current, this));
            }
            if (!running) {
                return;
            }

            // start and uptimeMillis are only passed to the patch proxy; the default path below
            // does not use them.
            long start = startNanos;
            long uptimeMillis = SystemClock.uptimeMillis();
            if (!PatchProxy.proxy(new Object[]{new Long(start), new Long(uptimeMillis)}, this, changeQuickRedirect, false, 94548).isSupported) {
                LinkedList<Integer> drops = null;
                EventDispatcher.FrameStats stats = null;
                synchronized (this) {
                    if (!frameDrops.isEmpty()) {
                        // lastNanos is reset only when there is a batch to hand off.
                        lastNanos = 0;
                        drops = frameDrops;
                        frameDrops = new LinkedList<>();
                        stats = frameStats;
                        frameStats = new EventDispatcher.FrameStats();
                    }
                }
                if (drops != null) {
                    // The task owns drops and stats from here on, and the session keeps only the
                    // fresh list and FrameStats.
                    AsyncExecutor.INSTANCE.submit(new DropReportTask(this, drops, stats));
                }
            }
            running = false;
        }
    }
}
