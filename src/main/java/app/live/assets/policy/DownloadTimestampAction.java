/*
 * RxJava Action that calls policy.downloadWithoutTracker with the captured asset, priority and
 * time. updateAssets creates it for the untracked pass over resource types 1, 2, 6 and 7.
 */
package app.live.assets.policy;

import com.bytedance.android.live.core.resources.AssetsModel;

import io.reactivex.functions.Action;

public final class DownloadTimestampAction implements Action {
    public final AssetsDefaultDownloadPolicy policy;
    public final AssetsModel model;
    public final int source;
    public final long time;

    public DownloadTimestampAction(AssetsDefaultDownloadPolicy policy, AssetsModel model, int source, long time) {
        this.policy = policy;
        this.model = model;
        this.source = source;
        this.time = time;
    }

    @Override
    public final void run() {
        policy.downloadWithoutTracker(model, source, time);
    }
}
