/*
 * Fans out video-render, network and audio stall events to every registered StallListener. It is
 * itself a StallListener, so it can sit where one listener is expected and forward to many.
 * StallTracker adds itself to sListeners through addIfAbsent.
 */
package app.monitor.stall;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerStallManager implements StallListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write, so each loop walks a snapshot: listeners added or removed during dispatch
     * affect only later events, and no ConcurrentModificationException occurs.
     */
    public final CopyOnWriteArrayList<StallListener> sListeners = new CopyOnWriteArrayList<>();

    @Override
    public void onVideoRenderStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82595).isSupported) {
            return;
        }
        // Listeners are called in list order, and one that throws stops delivery to those after
        // it.
        for (StallListener l : sListeners) {
            l.onVideoRenderStall(buildTime);
        }
    }

    @Override
    public void onStreamNetStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82597).isSupported) {
            return;
        }
        for (StallListener l : sListeners) {
            l.onStreamNetStall(buildTime);
        }
    }

    @Override
    public void onAudioStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82598).isSupported) {
            return;
        }
        for (StallListener l : sListeners) {
            l.onAudioStall(buildTime);
        }
    }
}
