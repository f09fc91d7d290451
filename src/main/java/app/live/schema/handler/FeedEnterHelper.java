package app.live.schema.handler;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.HashMap;
import java.util.List;

import app.core.ServiceLocator;
import app.feed.model.FeedPageInfo;
import app.live.base.model.ContentItem;
import app.live.common2.RoomBundleFactory;
import app.live.stats.EventTracker;
import app.room.minimize.RoomController;

/**
 * Helper of the drawer-feed entry (relevantCalraVexDrawerFeed): {@link FeedResponseMapper} prepares
 * the feed items with {@link #processItems} / {@link #processItem}, and {@link FeedEnterConsumer}
 * turns the first item into the enter bundle ({@link #buildBundle}) and logs the entry
 * ({@link #reportEnter}) before starting the room: the same steps
 * as the hot-entrance FeedLoader / HotEntranceCallback.
 */
public final class FeedEnterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final FeedEnterHelper INSTANCE = new FeedEnterHelper();

    private FeedEnterHelper() {
    }

    /** A minimized room is put first in the list, and its banner is hidden. */
    public static void processItems(FeedEnterHelper helper, List<Object> items) {
        RoomController liveMinimizeService = ServiceLocator.getService(IHostBusiness.class).getLiveMinimizeService();
        if (liveMinimizeService != null && liveMinimizeService.getRoom() != null) {
            FeedItem feedItem = new FeedItem();
            feedItem.setRoom(liveMinimizeService.getRoom());
            items.add(0, feedItem);
            liveMinimizeService.hideBanner();
        }
    }

    /** An item without content falls back to its room; a room item gets the item's logPb and resId. */
    public static void processItem(FeedEnterHelper helper, FeedItem feedItem) {
        if (feedItem == null) {
            return;
        }
        if (feedItem.item == null) {
            feedItem.item = feedItem.getRoom();
        }
        if (feedItem.type == 1 || feedItem.type == 2) {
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
    }

    /**
     * The enter bundle of the first item: its room's bundle, the page's logPb and request id, the
     * feed url, the enter source and method (also nested as the enter extra), and the request start
     * time. {@code extraParams} (string pairs) and {@code enterExtra} (merged into the nested extra)
     * are optional.
     */
    public static Bundle buildBundle(FeedEnterHelper helper, List<FeedItem> items, FeedPageInfo pageInfo, String feedUrl,
                                     long requestStartTime, String enterFromMerge, String enterMethod,
                                     HashMap<String, String> extraParams, Bundle enterExtra) {
        Bundle bundle = new Bundle();
        FeedItem first = Lists.isEmpty(items) ? null : items.get(0);
        if (first != null && first.item instanceof Room) {
            bundle = RoomBundleFactory.INSTANCE.createBundle((Room) first.item);
        }
        if (pageInfo != null) {
            String logPb = pageInfo.getLogPb() != null ? pageInfo.getLogPb().toString() : null;
            bundle.putString("live.intent.extra.LOG_PB", logPb);
            bundle.putString("log_pb", logPb);
            bundle.putString("live.intent.extra.REQUEST_ID", pageInfo.reqId);
            bundle.putString("request_id", pageInfo.reqId);
        }
        bundle.putString("live.intent.extra.FEED_URL", feedUrl);
        bundle.putLong("live.intent.extra.FEED_REQUEST_TIME", requestStartTime);
        Bundle bundleExtra = new Bundle();
        if (enterFromMerge != null) {
            bundle.putString("enter_from_merge", enterFromMerge);
            bundleExtra.putString("enter_from_merge", enterFromMerge);
        }
        if (enterMethod != null) {
            bundle.putString("enter_method", enterMethod);
            bundleExtra.putString("enter_method", enterMethod);
        }
        if (extraParams != null) {
            for (java.util.Map.Entry<String, String> entry : extraParams.entrySet()) {
                bundleExtra.putString(entry.getKey(), entry.getValue());
            }
        }
        if (enterExtra != null) {
            bundleExtra.putAll(enterExtra);
        }
        bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA", bundleExtra);
        return bundle;
    }

    /** Logs the feed entry: the room, the enter source and method and the time since the request. */
    public static void reportEnter(FeedEnterHelper helper, long requestStartTime, Bundle bundle, String enterFromMerge, String enterMethod) {
        HashMap<String, String> params = new HashMap<>();
        params.put("room_id", String.valueOf(bundle.getLong("live.intent.extra.ROOM_ID")));
        params.put("request_id", bundle.getString("request_id", ""));
        params.put("enter_from_merge", enterFromMerge);
        params.put("enter_method", enterMethod);
        params.put("duration", String.valueOf(SystemClock.elapsedRealtime() - requestStartTime));
        if (!TextUtils.isEmpty(bundle.getString("log_pb"))) {
            params.put("log_pb", bundle.getString("log_pb"));
        }
        EventTracker.getInstance().sendLog("livesdk_feed_enter_room", params);
    }
}
