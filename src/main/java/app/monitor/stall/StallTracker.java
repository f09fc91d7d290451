/*
 * Counts stalls per kind and sums their buildTime values once registered with a
 * PlayerStallManager. start resets all six counters and adds the tracker to the dispatcher's
 * listener list. After that, each callback adds one to its count and buildTime to its total.
 */
package app.monitor.stall;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StallTracker implements StallListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long videoRenderStallCount = 0;
    public long videoRenderStallTotal = 0;

    public long audioStallCount = 0;
    public long audioStallTotal = 0;

    public long netStallCount = 0;
    public long netStallTotal = 0;

    public PlayerStallManager dispatcher;
    /**
     * Set by start and never cleared here, so start runs its reset and registration only the first
     * time.
     */
    public volatile boolean started = false;

    public StallTracker(PlayerStallManager dispatcher) {
        this.dispatcher = dispatcher;
    }

    synchronized public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82603).isSupported) {
            return;
        }
        // With no dispatcher, start returns without setting started, so every later call also does
        // nothing.
        if (started || dispatcher == null) return;
        started = true;
        //初始化重置计数器
        videoRenderStallCount = 0;
        videoRenderStallTotal = 0;

        audioStallCount = 0;
        audioStallTotal = 0;

        netStallCount = 0;
        netStallTotal = 0;

        // 注册到卡顿事件分发器
        if (!PatchProxy.proxy(new Object[]{this}, dispatcher, PlayerStallManager.changeQuickRedirect, false, 82594).isSupported) {
            dispatcher.sListeners.addIfAbsent(this);
        }
    }

    @Override
    public void onVideoRenderStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82599).isSupported) {
            return;
        }
        videoRenderStallCount++;
        // buildTime is unboxed here, so a null value throws NullPointerException after the count
        // has already been incremented.
        videoRenderStallTotal += buildTime;
    }

    @Override
    public void onStreamNetStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82602).isSupported) {
            return;
        }
        netStallCount++;
        netStallTotal += buildTime;
    }

    @Override
    public void onAudioStall(Long buildTime) {
        if (PatchProxy.proxy(new Object[]{buildTime}, this, changeQuickRedirect, false, 82604).isSupported) {
            return;
        }
        audioStallCount++;
        audioStallTotal += buildTime;
    }

}
