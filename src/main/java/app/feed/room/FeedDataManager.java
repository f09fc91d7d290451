package app.feed.room;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.feed.model.FeedPageInfo;
import app.feed.room.data.FeedDataKey;
import app.live.feed.list.status.FeedViewModelStatus;
import live.sdk.core.feature.feed.api.FeedListener;

import java.util.List;

/**
 * The feed sessions by key, and the listeners told of each loaded page and of source changes.
 */
public interface FeedDataManager {

    FeedSession<FeedItem> getSession(FeedDataKey dataKey);

    void cacheItemById(FeedDataKey dataKey, String itemId);

    void registerSession(FeedDataKey dataKey, FeedSession<?> session);

    /** True when the key holds the session no longer. */
    boolean unregisterSession(FeedDataKey dataKey, FeedSession<?> session);

    void addChangeCallback(FeedChangeCallback callback);

    void removeChangeCallback(FeedChangeCallback callback);

    void onFeedLoaded(String url, List<FeedItem> list, FeedPageInfo extra, boolean refresh);

    void addFeedListener(FeedListener listener);

    void removeFeedListener(FeedListener listener);

    /** Gives the manager the status holder of the feed view model that registers its session. */
    default void bindStatus(FeedViewModelStatus status) {
    }

    interface FeedChangeCallback {
        void onSourceChanged(String source);
    }
}
