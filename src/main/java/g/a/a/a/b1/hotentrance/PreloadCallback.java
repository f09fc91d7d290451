/*
 * Routes a preload load's outcome back to its EntrancePreloader. In both outcomes it clears
 * fetchScheduled and posts a refresh at the configured interval.
 */
package g.a.a.a.b1.hotentrance;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.CollectionUtils2;

import java.util.List;

public class PreloadCallback implements FeedLoader.LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EntrancePreloader owner;

    public PreloadCallback(EntrancePreloader entrancePreloader) {
        this.owner = entrancePreloader;
    }

    @Override
    public void onError(Throwable throwable) {
        // The cache stays as it was, and the refresh loop later decides whether to fetch again.
        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37858).isSupported) {
            EntrancePreloader entrancePreloader = this.owner;
            entrancePreloader.fetchScheduled = false;
            EntrancePreloader.postRefresh(entrancePreloader, -1);
        }
    }

    @Override
    public void onSuccess(FeedResult feedResult) {
        if (!PatchProxy.proxy(new Object[]{feedResult}, this, changeQuickRedirect, false, 37857).isSupported) {
            EntrancePreloader entrancePreloader = this.owner;
            entrancePreloader.fetchScheduled = false;
            // The first page becomes the cache itself. Later non-empty pages are appended to the
            // cached list and replace its page info, while null or empty pages leave the cache
            // unchanged.
            FeedResult cached = entrancePreloader.cachedResult;
            if (cached == null) {
                entrancePreloader.cachedResult = feedResult;
            } else if (!PatchProxy.proxy(new Object[]{feedResult}, cached, FeedResult.changeQuickRedirect, false, 37844).isSupported && feedResult != null && !CollectionUtils2.isListEmpty(feedResult.feedItems)) {
                List<FeedItem> feedItems = cached.feedItems;
                if (feedItems == null) {
                    cached.feedItems = feedResult.feedItems;
                } else {
                    feedItems.addAll(feedResult.feedItems);
                }
                cached.extra = feedResult.extra;
            }
            // Runs after merging, so the refresh sees the new items; postRefresh does nothing if a
            // refresh is already scheduled.
            EntrancePreloader.postRefresh(this.owner, -1);
        }
    }
}
