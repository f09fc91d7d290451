/*
 * RxJava Action that runs policy.downloadAndRecord with the asset, priority, tracker and queuing
 * time captured at construction. The download therefore runs on whatever scheduler the
 * subscription observes on.
 */
package app.live.assets.policy;

import com.bytedance.android.live.core.resources.AssetsModel;

import app.gift.effect.DownloadTracker;

import io.reactivex.functions.Action;

public final class DownloadRecordAction implements Action {
    public final AssetsDefaultDownloadPolicy policy;
    public final AssetsModel model;
    /**
     * Holds the value that updateAssets passes as downloadPriority.
     */
    public final int source;
    public final DownloadTracker tracker;
    public final long time;

    public DownloadRecordAction(AssetsDefaultDownloadPolicy policy, AssetsModel model, int source, DownloadTracker tracker, long time) {
        this.policy = policy;
        this.model = model;
        this.source = source;
        this.tracker = tracker;
        this.time = time;
    }

    @Override
    public final void run() {
        policy.downloadAndRecord(model, source, tracker, time);
    }
}
