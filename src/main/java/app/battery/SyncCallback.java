package app.battery;

import com.bytedance.android.livesdk.performance.LivePerformanceDefenceManager;

import app.live.areafilter.BeautyEffectLoader;
import app.live.recharge2.Sticker;
import live.util2.LiveUtils;

/**
 * Callback for effect sync results from {@link BeautyEffectLoader}.
 *
 * <p>Passes sync results back to the loader and logs sync errors.
 */
public class SyncCallback implements BeautyEffectLoader.SyncListener {

    /**
     * Used only to name the effect in the sync error log.
     */
    public final String tag;
    public final BeautyEffectLoader listener;

    /**
     * The lifecycle argument is not kept.
     */
    public SyncCallback(LivePerformanceDefenceManager.EffectSyncTask lifecycle, String tag,
                        BeautyEffectLoader loader) {
        this.tag = tag;
        this.listener = loader;
    }

    @Override
    public void onSyncError() {
        LiveUtils.appendAndLog(LiveUtils.builder("sync effect error for "), tag, "LivePerformanceDefence");
    }

    @Override
    public void onSyncResult(Sticker sticker) {
        // Passes the result through to the loader, even when the sticker is null.
        listener.handleSticker(sticker);
    }
}
