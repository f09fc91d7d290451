/*
 * Keeps a reference-counted cache of feed sessions keyed by FeedDataKey and forwards feed events
 * to listeners. registerSession makes an entry on first use, publishing the key on feedSubject,
 * and raises its count; unregisterSession lowers it and drops the entry at zero, so each register
 * needs one matching unregister. onFeedLoaded passes loaded pages to every FeedListener, and
 * cacheItemById sets a new source on the cached session and then tells every change callback. The
 * cache is a concurrent map and the callbacks sit in a copy-on-write list, while the listeners sit
 * in a plain LinkedList.
 */
package app.feed.room;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.paging.cache.DataCache;
import app.feed.model.FeedPageInfo;
import app.feed.room.data.FeedDataKey;
import live.sdk.core.feature.feed.api.FeedListener;

import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomFeedManager implements FeedDataManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ConcurrentHashMap throws on a null key, so getSession and cacheItemById need a non-null key,
     * while register and unregister check for null first.
     */
    public Map<FeedDataKey, CacheEntry> feedCache;

    /**
     * Emits a key only when its entry is first created; late subscribers do not see earlier keys.
     */
    public PublishSubject<FeedDataKey> feedSubject;

    /**
     * onFeedLoaded iterates this LinkedList directly, so a listener that adds or removes listeners
     * during that loop can trigger ConcurrentModificationException.
     */
    public List<FeedListener> listeners;

    /**
     * Copy-on-write, so cacheItemById iterates a snapshot and callbacks may register or remove
     * callbacks while being notified.
     */
    public List<FeedChangeCallback> callbacks;

    // Holds a feed together with the number of holders attached to it.
    public static class CacheEntry {

        /**
         * Replaced when a different session registers under the same key.
         */
        public FeedSession feed;

        /**
         * Starts at zero; registerSession increments it and unregisterSession decrements it.
         */
        public int refCount;

        private CacheEntry(FeedSession feed) {
            this.feed = feed;
            this.refCount = 0;
        }
    }

    public RoomFeedManager(DataCache<FeedDataKey, FeedItem> feedRoomCache) {
        this.feedCache = new ConcurrentHashMap();
        this.feedSubject = PublishSubject.create();
        PublishSubject.create();
        this.listeners = new LinkedList();
        this.callbacks = new CopyOnWriteArrayList<>();
    }


    @Override
    public FeedSession getSession(FeedDataKey feedParam) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedParam}, this, changeQuickRedirect, false, 57849);
        if (proxy.isSupported) {
            return (FeedSession) proxy.result;
        }
        // Null both for keys never registered and for keys whose count already fell to zero.
        CacheEntry cacheEntry = this.feedCache.get(feedParam);
        if (cacheEntry != null) {
            return cacheEntry.feed;
        }
        return null;
    }

    @Override
    public void registerSession(FeedDataKey feedUnique, FeedSession feed) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedUnique, feed}, this, changeQuickRedirect, false, 57854).isSupported) {
            return;
        }
        // A null key or session is ignored and counts nothing.
        if (feedUnique != null && feed != null) {
            CacheEntry cacheEntry = this.feedCache.get(feedUnique);
            if (cacheEntry == null) {
                cacheEntry = new CacheEntry(feed);
                this.feedCache.put(feedUnique, cacheEntry);
                this.feedSubject.onNext(feedUnique);
            }
            // A different session under an existing key replaces the stored one and keeps the
            // count; e.g. count 2 becomes 3 with the new session.
            if (cacheEntry.feed != feed) {
                cacheEntry.feed = feed;
            }
            cacheEntry.refCount++;
        }
    }

    @Override
    public boolean unregisterSession(FeedDataKey feedParam, FeedSession feedSession) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedParam, feedSession}, this, changeQuickRedirect, false, 57852);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (feedParam == null) {
            return false;
        } else {
            CacheEntry cacheEntry = this.feedCache.get(feedParam);
            if (cacheEntry != null) {
                // Decrements first, then removes at zero or below; e.g. count 2 drops to 1 and
                // stays, then 1 drops to 0 and the entry goes. The session argument is not
                // compared, so the key alone decides.
                if (--cacheEntry.refCount <= 0) {
                    this.feedCache.remove(feedParam);
                }
            }
            // Released completely when no holder is left.
            if (cacheEntry == null || cacheEntry.refCount == 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void addFeedListener(FeedListener feedListener) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedListener}, this, changeQuickRedirect, false, 57850).isSupported) {
            return;
        }
        this.listeners.add(feedListener);
    }

    @Override
    public void removeFeedListener(FeedListener feedListener) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedListener}, this, changeQuickRedirect, false, 57853).isSupported) {
            return;
        }
        this.listeners.remove(feedListener);
    }

    @Override
    public void addChangeCallback(FeedChangeCallback feedChangeCallback) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedChangeCallback}, this, changeQuickRedirect, false, 57851).isSupported) {
            return;
        }
        this.callbacks.add(feedChangeCallback);
    }

    @Override
    public void removeChangeCallback(FeedChangeCallback feedChangeCallback) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedChangeCallback}, this, changeQuickRedirect, false, 57855).isSupported) {
            return;
        }
        this.callbacks.remove(feedChangeCallback);
    }

    @Override
    public void onFeedLoaded(String url, List<FeedItem> list, FeedPageInfo feedPageInfo, boolean isCache) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        // The boolean reaches the patch proxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{url, list, feedPageInfo, new Byte(isCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 57848).isSupported) {
            return;
        }
        // Every listener gets the same list and page info objects, in the order they were added.
        if (Lists.notEmpty(this.listeners)) {
            for (FeedListener feedListener : this.listeners) {
                feedListener.onFeedLoaded(url, list, feedPageInfo, isCache);
            }
        }
    }

    @Override
    public void cacheItemById(FeedDataKey feedParam, String title) {
        ChangeQuickRedirect changeQuickRedirect = RoomFeedManager.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{feedParam, title}, this, changeQuickRedirect, false, 57856).isSupported) {
            return;
        }
        // Only an existing entry's session gets the new source, but the callbacks are notified
        // even for an unknown key.
        CacheEntry cacheEntry = this.feedCache.get(feedParam);
        if (cacheEntry != null) {
            cacheEntry.feed.setSource(title);
        }
        for (FeedChangeCallback feedChangeCallback : this.callbacks) {
            if (feedChangeCallback != null) {
                feedChangeCallback.onSourceChanged(title);
            }
        }
    }
}
