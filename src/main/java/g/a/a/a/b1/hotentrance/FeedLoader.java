/*
 * Builds the feed request URL and logging keys from an optional map holding enter_from_merge and
 * enter_method, then runs at most one feed request at a time. loadFeed sets loading and fetches on
 * an io thread, turning the items into a FeedResult. Back on the main thread, it clears loading,
 * passes the result or error to callback once and then drops it. Callers set callback before
 * loadFeed and pass in the sourceType that buildFeedUrl leaves behind.
 */
package g.a.a.a.b1.hotentrance;

import app.network.api.NetworkManager;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.business.IHostFeed;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.live.model.LiveConvergeInnerUrl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.net.url.UrlBuilder;
import live.util2.LiveUtils;
import app.live.base.model.ContentItem;
import app.feed.model.FeedPageInfo;
import app.core.ServiceLocator;
import app.live.feed.FeedUrlUtils;
import app.room.minimize.RoomController;
import app.live.common2.SingMatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

public class FeedLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A one-shot receiver: it is nulled after its single onSuccess or onError call.
     */
    public LoadCallback callback;
    /**
     * Set by loadFeed and cleared on both the success and the error path, so a second load is
     * refused until the first one ends.
     */
    public boolean loading;
    /**
     * buildFeedUrl sets this to 1 on the source-key path; the host-feed path leaves it unchanged.
     */
    public int sourceType = 0;

    public interface LoadCallback {
        void onError(Throwable throwable);

        void onSuccess(FeedResult feedResult);
    }

    /**
     * A missing key falls back to a default. A null map gives "live_merge-live_cover";
     * enter_from_merge "x" with no enter_method gives "x-live_cover".
     */
    public String buildMergeKey(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 37849);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return LiveUtils.concat(map != null && map.containsKey("enter_from_merge") ? map.get("enter_from_merge") : "live_merge", "-", map != null && map.containsKey("enter_method") ? map.get("enter_method") : "live_cover");
    }

    /**
     * Returns one of three URLs: a source-key URL, the host feed tab's URL (possibly replaced by
     * an inner converge URL), or a fixed fallback when neither yields a non-empty string.
     */
    public String buildFeedUrl(Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 37851);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        PatchProxyResult keyProxy = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 37850);
        String sourceKey;
        if (keyProxy.isSupported) {
            sourceKey = (String) keyProxy.result;
        } else {
            // The default here is "ecom_merge", unlike the "live_merge" default used for the merge
            // key and the enter reason.
            sourceKey = SingMatcher.findMatchingEntry(map != null && map.containsKey("enter_from_merge") ? map.get("enter_from_merge") : "ecom_merge", map != null && map.containsKey("enter_method") ? map.get("enter_method") : "live_cover", LiveConfigSettingKeys.LIVE_FEED_DRAWER_INTER_KEY.getValue());
        }
        // A matcher result of "ecom_merge_live_cover" selects the source-key feed and sets
        // sourceType to 1.
        boolean equals = TextUtils.equals(sourceKey, "ecom_merge_live_cover");
        LiveConvergeInnerUrl liveConvergeInnerUrl = null;
        String url = null;
        if (equals) {
            this.sourceType = 1;
            // Only with the new feed API setting on is the URL assembled from the source key plus
            // the common query. Otherwise url stays null and the fixed source-key URL below is
            // used.
            if (LiveConfigSettingKeys.LIVE_NEW_FEED_API.getValue().booleanValue()) {
                UrlBuilder urlBuilder = new UrlBuilder("/webcast/feed/");
                urlBuilder.addParam("source_key", sourceKey);
                urlBuilder.addParam("need_map", 1);
                url = urlBuilder.build();
                String commonParams = FeedUrlUtils.buildQuery(map, url);
                if (!StringUtils.isEmpty(commonParams)) {
                    url = LiveUtils.concat(url, commonParams);
                }
            }
            if (StringUtils.isEmpty(url)) {
                return "https://feed.example/webcast/feed/?source_key=ecom_merge_live_cover&need_map=1";
            }
            return url;
        }
        // Without the host feed service, url stays null and the final fallback is returned.
        if (ServiceLocator.getService(IHostFeed.class) != null) {
            Map<String, Object> feedTab = ServiceLocator.getService(IHostFeed.class).getFeedTab(-1L);
            if (feedTab == null) {
                return "https://feed.example/webcast/feed/?channel_id=21&style=3";
            }
            // Only a String value is used; any other type leaves url null.
            url = feedTab.get("feed_url") instanceof String ? (String) feedTab.get("feed_url") : null;
            if (feedTab.get("feed_style") instanceof Integer) {
                Integer num = (Integer) feedTab.get("feed_style");
                if (num != null) {
                    num.intValue();
                }
            }
            PatchProxyResult innerUrlProxy = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, 44178);
            if (innerUrlProxy.isSupported) {
                liveConvergeInnerUrl = (LiveConvergeInnerUrl) innerUrlProxy.result;
            } else if (map != null) {
                String enterFrom = map.containsKey("enter_from_merge") ? map.get("enter_from_merge") : null;
                String enterMethod = map.containsKey("enter_method") ? map.get("enter_method") : null;
                if (!TextUtils.isEmpty(enterFrom) && !TextUtils.isEmpty(enterMethod)) {
                    liveConvergeInnerUrl = LiveConvergeInnerUrl.Companion.findUrl(enterFrom, enterMethod);
                }
            }
            // A valid inner converge URL, looked up only when the map has non-empty
            // enter_from_merge and enter_method, takes the place of the tab's URL.
            if (liveConvergeInnerUrl != null && liveConvergeInnerUrl.isValid()) {
                url = liveConvergeInnerUrl.getInnerUrl();
            }
            // The common query built from the map is appended only when it is non-empty.
            String commonParams = FeedUrlUtils.buildQuery(map, url);
            if (!StringUtils.isEmpty(commonParams)) {
                url = LiveUtils.concat(url, commonParams);
            }
        }
        if (!StringUtils.isEmpty(url)) {
            return url;
        }
        return "https://feed.example/webcast/feed/?channel_id=21&style=3";
    }

    /**
     * Example: enter_from_merge "discover_page" with enter_method "living_icon" gives
     * "enter_auto_from_discover_refresh". A null map falls back to live_merge and live_cover, so
     * the result depends only on preload.
     */
    public String getAutoEnterReason(boolean preload, Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(preload ? (byte) 1 : (byte) 0), map}, this, changeQuickRedirect, false, 37847);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String enterFrom;
        if (map != null && map.containsKey("enter_from_merge")) {
            enterFrom = map.get("enter_from_merge");
        } else {
            enterFrom = "live_merge";
        }
        String enterMethod;
        if (map != null && map.containsKey("enter_method")) {
            enterMethod = map.get("enter_method");
        } else {
            enterMethod = "live_cover";
        }
        if ("discover_page".equals(enterFrom) && ("draw_more".equals(enterMethod) || "living_icon".equals(enterMethod))) {
            return "enter_auto_from_discover_refresh";
        }
        if ("visual_search_result".equals(enterFrom) && "live_cell".equals(enterMethod)) {
            return "enter_auto_visual_search_result_live_cell_refresh";
        }
        return preload ? "preload_enter_auto" : "enter_auto";
    }

    /**
     * Returns false without a request while one is in flight, and true once the request has been
     * started. The outcome arrives later through callback, not through this return value.
     */
    public final boolean loadFeed(String url, String enterReason, String mergeKey, int type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, enterReason, mergeKey, new Integer(type)}, this, changeQuickRedirect, false, 37845);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (this.loading) {
            return false;
        } else {
            this.loading = true;
            ((FeedApi) NetworkManager.getInstance().getService(FeedApi.class)).feed(url, 0L, enterReason, type, -1L, -1L, mergeKey).map(response -> {
                PatchProxyResult mapProxy = PatchProxy.proxy(new Object[]{url, response}, null, changeQuickRedirect, true, 37854);
                if (mapProxy.isSupported) {
                    return (FeedResult) mapProxy.result;
                }
                // Copied into a new list so the minimized room can be put first without changing
                // response.data.
                ArrayList arrayList = new ArrayList<>(response.data);
                // a minimized room is put first in the list
                RoomController liveMinimizeService = ServiceLocator.getService(IHostBusiness.class).getLiveMinimizeService();
                if (liveMinimizeService != null && liveMinimizeService.getRoom() != null) {
                    FeedItem feedItem = new FeedItem();
                    feedItem.setRoom(liveMinimizeService.getRoom());
                    arrayList.add(0, feedItem);
                    liveMinimizeService.hideBanner();
                }
                if (!Lists.isEmpty(arrayList)) {
                    for (FeedItem feedItem : (ArrayList<FeedItem>) arrayList) {
                        if (feedItem == null) {
                            continue;
                        }
                        // Items that carry only a room get it as their content item, so the Room
                        // checks below can find it.
                        if (feedItem.item == null) {
                            try {
                                feedItem.item = feedItem.getRoom();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        int itemType = feedItem.type;
                        // For types 1 and 2, the Room gets the item's own log_pb and request id.
                        // This happens before the item's logPb may be replaced by the page-level
                        // value below.
                        if (itemType == 1 || itemType == 2) {
                            ContentItem contentItem = feedItem.item;
                            if (contentItem instanceof Room) {
                                Room room = (Room) contentItem;
                                room.setLog_pb(feedItem.logPb);
                                if (room.getOwner() != null) {
                                    room.getOwner().setLogPb(feedItem.logPb);
                                }
                                room.setRequestId(feedItem.resId);
                            }
                        }
                        // When the page info has a log_pb, it overwrites each item's logPb.
                        Extra extra = response.extra;
                        if (extra != null) {
                            if (((FeedPageInfo) extra).getLogPb() != null) {
                                feedItem.logPb = ((FeedPageInfo) response.extra).getLogPb().toString();
                            }
                        }
                    }
                }
                // The request URL is kept in the result along with the items and the page info.
                return new FeedResult(arrayList, (FeedPageInfo) response.extra, url);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(feedResult -> {
                if (PatchProxy.proxy(new Object[]{feedResult}, this, changeQuickRedirect, false, 37848).isSupported) {
                    return;
                }
                // Cleared before the callback runs, so a callback may start a new load.
                this.loading = false;
                LoadCallback loadCallback = this.callback;
                if (loadCallback != null) {
                    loadCallback.onSuccess(feedResult);
                    // Dropped after one use, so a late duplicate emission has no callback to
                    // reach.
                    this.callback = null;
                }
            }, throwable -> {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37852).isSupported) {
                    return;
                }
                // The error path resets loading the same way, so a failed request does not block
                // later loads.
                this.loading = false;
                LoadCallback loadCallback = this.callback;
                if (loadCallback != null) {
                    loadCallback.onError(throwable);
                    this.callback = null;
                }
            });
            return true;
        }
    }
}
