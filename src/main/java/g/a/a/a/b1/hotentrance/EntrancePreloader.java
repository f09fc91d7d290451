/*
 * Keeps a preloaded live feed ready for the entrance, using two tasks on the main-thread Handler
 * that share this singleton's state. fetchTask asks FeedLoader for a new feed and passes it a
 * PreloadCallback. refreshTask, once scheduleRefresh arms it, asks the room-id API whether the
 * cached items' owners are still live, then reposts itself every refreshInterval. onRoomIdsChanged
 * keeps only items whose room is still current; like refreshTask, it falls back to a fetch after a
 * random delay when too few items remain. Every method first calls PatchProxy and, when that
 * reports isSupported, uses the proxy's outcome instead of its own body.
 */
package g.a.a.a.b1.hotentrance;

import app.network.api.NetworkManager;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.model.LiveRoomIDData;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.common.util.CollectionUtils2;
import app.common.util.MainThreadUtils;
import com.bytedance.android.live.network.response.ApiResponse;
import app.live.stats.EventTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.random.Random;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EntrancePreloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile EntrancePreloader instance;
    /**
     * Read and pruned in this class, and compared with minFeedCount to choose between a liveness
     * check and a new fetch.
     */
    public FeedResult cachedResult;
    public FeedLoader feedLoader = new FeedLoader();
    /**
     * Self-reposting check of the cache, on the main Handler; it does any work only while
     * refreshScheduled is true.
     */
    public Runnable refreshTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37856).isSupported && EntrancePreloader.this.refreshScheduled) {
                if (!PatchProxy.proxy(new Object[]{EntrancePreloader.this}, null, EntrancePreloader.changeQuickRedirect, true, 37868).isSupported) {
                    EntrancePreloader entrancePreloader = EntrancePreloader.this;
                    if (!PatchProxy.proxy(new Object[0], entrancePreloader, EntrancePreloader.changeQuickRedirect, false, 37872).isSupported) {
                        // At or below minFeedCount, checking liveness is not worth it, so a new
                        // feed is fetched. Example: with minFeedCount 3, three cached items
                        // trigger a fetch and four trigger the room-id check.
                        if (entrancePreloader.cachedResult == null || entrancePreloader.cachedResult.feedItems == null || entrancePreloader.cachedResult.feedItems.size() <= LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().minFeedCount) {
                            entrancePreloader.scheduleFetchRandom(LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().maxFetchDelay);
                        } else {
                            // ask which of the cached owners are still live
                            StringBuilder sb = new StringBuilder();
                            for (FeedItem feedItem : entrancePreloader.cachedResult.feedItems) {
                                if (feedItem.getRoom() != null) {
                                    sb.append(feedItem.getRoom().ownerUserId);
                                    sb.append(",");
                                }
                            }
                            // Drops the trailing comma, so owners 11 and 22 become "11,22". The
                            // request runs on the io scheduler, and its response reaches
                            // onRoomIdsChanged on the main thread.
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            ((RoomRetrofitApi) NetworkManager.getInstance().getService(RoomRetrofitApi.class)).getLiveRoomId(sb.toString(), "aweme_live_square", false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> entrancePreloader.onRoomIdsChanged(response), Throwable::printStackTrace);
                        }
                    }
                }
                // Whichever branch ran, the task stamps the time and reposts itself.
                // removeCallbacks first keeps only one pending copy on the Handler.
                EntrancePreloader.this.times.lastRefreshTime = System.currentTimeMillis();
                MainThreadUtils.getMainHandler().removeCallbacks(EntrancePreloader.this.refreshTask);
                MainThreadUtils.getMainHandler().postDelayed(EntrancePreloader.this.refreshTask, LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().refreshInterval);
            }
        }
    };
    public PreloadTimes times = new PreloadTimes();
    /**
     * True while a fetch is pending. scheduleFetch ignores calls while it is set; fetchTask clears
     * it when no load starts, so a later fetch can be armed.
     */
    public boolean fetchScheduled;
    public Runnable fetchTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37855).isSupported) {
                EntrancePreloader entrancePreloader = EntrancePreloader.this;
                // A stale run is skipped when fetchScheduled is no longer set.
                if (entrancePreloader.fetchScheduled && !PatchProxy.proxy(new Object[]{entrancePreloader}, null, EntrancePreloader.changeQuickRedirect, true, 37859).isSupported) {
                    if (!PatchProxy.proxy(new Object[0], entrancePreloader, EntrancePreloader.changeQuickRedirect, false, 37871).isSupported) {
                        FeedLoader feedLoader = entrancePreloader.feedLoader;
                        PreloadCallback preloadCallback = new PreloadCallback(entrancePreloader);
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{preloadCallback}, feedLoader, FeedLoader.changeQuickRedirect, false, 37846);
                        if (proxy.isSupported) {
                            ((Boolean) proxy.result).booleanValue();
                        } else if (!feedLoader.loading) {
                            feedLoader.callback = preloadCallback;
                            // With a null map, this URL build also sets feedLoader.sourceType,
                            // which loadFeed receives below.
                            String feedUrl = feedLoader.buildFeedUrl(null);
                            if (feedUrl != null) {
                                HashMap params = LiveUtils.mapOfTwo("enter_from_merge", "live_merge", "enter_method", "live_cover");
                                params.put("action_type", "click");
                                EventTracker.getInstance().sendLog("livesdk_merge_pre_loading", params);
                                String mergeKey = feedLoader.buildMergeKey(null);
                                // A null map gives the reason "preload_enter_auto" and the merge
                                // key "live_merge-live_cover".
                                feedLoader.loadFeed(feedUrl, feedLoader.getAutoEnterReason(true, null), mergeKey, feedLoader.sourceType);
                            } else {
                                // No URL means no request, so the flag is cleared and a later
                                // scheduleFetch can arm the task again.
                                entrancePreloader.fetchScheduled = false;
                            }
                        } else {
                            // A load is already running; clearing the flag lets a fetch be
                            // scheduled again later.
                            entrancePreloader.fetchScheduled = false;
                        }
                    }
                }
            }
        }
    };
    public boolean refreshScheduled;

    /**
     * Wall-clock stamps in milliseconds; -1 means the event has not happened yet.
     */
    public static class PreloadTimes {
        public long lastEndTime = -1;
        public long lastFetchTime = -1;
        public long lastRefreshTime = -1;
        public long lastStartTime = -1;
    }

    /**
     * Static entry point that forwards to scheduleRefresh.
     */
    public static void postRefresh(EntrancePreloader entrancePreloader, long delay) {
        if (!PatchProxy.proxy(new Object[]{entrancePreloader, new Long(delay)}, null, changeQuickRedirect, true, 37863).isSupported) {
            entrancePreloader.scheduleRefresh(delay);
        }
    }

    public static EntrancePreloader getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 37876);
        if (proxy.isSupported) {
            return (EntrancePreloader) proxy.result;
        }
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (EntrancePreloader.class) {
                if (instance == null) {
                    instance = new EntrancePreloader();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37866);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().enable;
    }

    /**
     * Handles the room-id API result. Only on the main thread, since it changes cachedResult
     * without locking. If the data or the cache is null, enoughItems stays false and a new fetch
     * is scheduled.
     */
    public void onRoomIdsChanged(ApiResponse response) {
        boolean enoughItems = false;
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 37867).isSupported) {
            LiveRoomIDData roomIdData = (LiveRoomIDData) response.data;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomIdData}, this, changeQuickRedirect, false, 37860);
            if (proxy.isSupported) {
                enoughItems = ((Boolean) proxy.result).booleanValue();
            } else if (roomIdData != null) {
                FeedResult result = this.cachedResult;
                if (result != null) {
                    Map<Long, Long> roomIds = roomIdData.roomIds;
                    // keep only items whose owner still streams the same room
                    if (!PatchProxy.proxy(new Object[]{roomIds}, result, FeedResult.changeQuickRedirect, false, 37843).isSupported && roomIds != null && !roomIds.isEmpty()) {
                        List<FeedItem> feedItems = result.feedItems;
                        if (feedItems != null && !CollectionUtils2.isListEmpty(feedItems)) {
                            Iterator<FeedItem> iterator = result.feedItems.iterator();
                            while (iterator.hasNext()) {
                                FeedItem feedItem = iterator.next();
                                // Example: with roomIds {7 → 70}, an item owned by 7 in room 70 is
                                // kept. Room 71, an owner missing from the map, a null item or a
                                // null room are all removed. A null or empty roomIds map prunes
                                // nothing.
                                if (feedItem != null && feedItem.getRoom() != null
                                        && roomIds.get(feedItem.getRoom().ownerUserId) != null
                                        && roomIds.get(Long.valueOf(feedItem.getRoom().ownerUserId)).longValue()
                                        == feedItem.getRoom().getId()) {
                                    continue;
                                }
                                iterator.remove();
                            }
                        }
                    }
                    List<FeedItem> feedItems = this.cachedResult.feedItems;
                    // This is the same threshold the refresh uses: only strictly more than
                    // minFeedCount survivors count as enough.
                    enoughItems = (feedItems == null ? 0 : feedItems.size()) > LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().minFeedCount;
                }
            }
            if (!enoughItems) {
                scheduleFetchRandom(LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().maxFetchDelay);
            }
        }
    }

    /**
     * Negative delays become 0.
     */
    public final void scheduleFetch(long delay) {
        if (!PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 37874).isSupported && !this.fetchScheduled) {
            if (delay < 0) {
                delay = 0;
            }
            this.fetchScheduled = true;
            this.times.lastFetchTime = System.currentTimeMillis();
            // removeCallbacks before postDelayed keeps at most one pending fetchTask.
            MainThreadUtils.getMainHandler().removeCallbacks(this.fetchTask);
            MainThreadUtils.getMainHandler().postDelayed(this.fetchTask, delay);
        }
    }

    public final void scheduleFetchRandom(long maxDelay) {
        if (!PatchProxy.proxy(new Object[]{new Long(maxDelay)}, this, changeQuickRedirect, false, 37864).isSupported) {
            // nextLong(maxDelay) returns a value from 0 up to maxDelay - 1, so maxDelay 5000 gives
            // a delay of 0 to 4999 ms. A non-positive maximum fetches at once.
            scheduleFetch(maxDelay > 0 ? Random.Default.nextLong(maxDelay) : 0);
        }
    }

    /**
     * Like scheduleFetch, this is guarded by its own flag, so repeat calls do nothing while
     * refreshScheduled is true.
     */
    public final void scheduleRefresh(long delay) {
        if (!PatchProxy.proxy(new Object[]{new Long(delay)}, this, changeQuickRedirect, false, 37870).isSupported && !this.refreshScheduled) {
            // A negative delay means the configured refreshInterval is used instead.
            if (delay < 0) {
                delay = LiveSettingKeys.LIVE_ENTRANCE_PRELOADER_CONFIG.getValue().refreshInterval;
            }
            this.refreshScheduled = true;
            this.times.lastRefreshTime = System.currentTimeMillis();
            MainThreadUtils.getMainHandler().removeCallbacks(this.refreshTask);
            MainThreadUtils.getMainHandler().postDelayed(this.refreshTask, delay);
        }
    }
}
