package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import perf.apm.core.render.fps.FpsSession;
import perf.apm.core.trace.monitor.MonitorScheduler;

/**
 * Hands the app's foreground changes to the running FPS sessions: sessions are added and removed,
 * and changes delivered, as tasks on the monitor's thread (MonitorScheduler), which alone touches
 * the session list; the notifier hears each change before the sessions.
 */
public class EventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<FpsSession> sessions = new ArrayList<>();
    public final ForegroundNotifier notifier;

    public interface ForegroundNotifier {
        void onForegroundChanged(long timestamp, boolean foreground);
    }

    public EventDispatcher(ForegroundNotifier notifier) {
        this.notifier = notifier;
    }

    public void addSession(FpsSession session) {
        MonitorScheduler.instance.handler.post(new AddListenerTask(this, session));
    }

    public void removeSession(FpsSession session) {
        MonitorScheduler.instance.handler.post(new RemoveListenerTask(this, session));
    }

    /** The app went to the foreground (true) or the background (false) at timestamp (uptime ms). */
    public void onForegroundChanged(long timestamp, boolean foreground) {
        MonitorScheduler.instance.handler.post(new NotifyListenersTask(this, timestamp, foreground));
    }

    /**
     * How long (ms, duration) and how often (count) the app was in the background during one
     * sample; a drop report hands both to the session's drop listener.
     */
    public static class FrameStats {
        public long duration;
        public int count;
        private long backgroundSince = -1;

        public void onForegroundChanged(long timestamp, boolean foreground) {
            if (!foreground) {
                if (backgroundSince < 0) {
                    backgroundSince = timestamp;
                    count++;
                }
            } else if (backgroundSince >= 0) {
                duration += Math.max(0, timestamp - backgroundSince);
                backgroundSince = -1;
            }
        }
    }
}
