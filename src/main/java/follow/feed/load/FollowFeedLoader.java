/*
 * Loads the follow feed page by page and merges each fetched FollowFeedList into the held data
 * according to mode: 1 replaces it, 2 puts the new page ahead of the held items, and 4 appends.
 * refreshList and loadMoreList both call requestFeed, which runs FollowFeedApi.fetchFollowFeed on
 * TaskExecutor. loadMoreList uses the cursor and level kept in data, or 0 and 1 when nothing is
 * loaded. setData does the merge: it registers every type-1 entry with AwemeManager and
 * LogPbProcessor, renumbers positions, and on a mode 1 load sets hasNewItems by comparing the
 * start of the old and new lists. getAwemeList and removeAweme expose and edit only entries whose
 * feed type is 1.
 */
package follow.feed.load;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.follow.api.FollowFeedApi;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeed;
import com.ss.android.ugc.aweme.follow.presenter.FollowFeedList;

import app.log2.CommentListener;
import app.log2.source.AwemeDataSource;
import app.log2.source.IndexListener;
import app.feed.AwemeManager;
import app.feed.LogPbProcessor;
import app.feed.types.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * <p>
 * 关注 feed 的数据加载器
 */

public class FollowFeedLoader extends AwemeDataSource implements Cloneable{

    /**
     * Read by every PatchProxy.proxy call below; when a call reports isSupported, its result takes
     * the place of the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reset to false at the start of each mode 1 load, then set true when the fetched first page
     * differs from the held one.
     */
    public boolean hasNewItems = false;
    /**
     * When true, a mode 2 load clears the held items first, so the new page replaces them instead
     * of going in front of them.
     */
    public boolean hasPreloaded;

    /**
     * Sent with every request as a second cursor beside the page cursor; nothing in this class
     * assigns it.
     */
    public long lastCursor;

    @SuppressWarnings("CloneDoesntDeclareCloneNotSupportedException")
    @Override
    public Object clone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134645);
        if (result.isSupported) {
            return (FollowFeedLoader) result.result;
        }
        FollowFeedLoader feedLoader = null;
        try {
            // After the shallow copy, data is replaced by a clone of the FollowFeedList, so the
            // copy holds its own list object. On CloneNotSupportedException the trace is printed
            // and null is returned.
            feedLoader = (FollowFeedLoader) super.clone();
            feedLoader.data = ((FollowFeedList) this.data).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return feedLoader;
    }

    @Override
    public boolean checkParams(Object... objects) {
        // refreshList and loadMoreList read params[1] as count and params[2] as pull type, so
        // exactly three arguments are required; params[0] is not read.
        return objects != null && objects.length == 3;
    }

    /**
     * z stays true only when the page has at least one item, and empty is set to its inverse.
     */
    @Override
    public void setData(Object result) {
        boolean z = true;
        FollowFeedList netFollowFeedList = (FollowFeedList) result;
        if (PatchProxy.proxy(new Object[]{netFollowFeedList}, this, changeQuickRedirect, false, 134643).isSupported) {
            return;
        }
        // Mode 1 change check: hasNewItems is true when the held list is missing, empty or shorter
        // than the page. Otherwise the first min entries are compared by aid, and the first type-1
        // local entry whose aid differs sets it. Entries with a null aweme on either side are
        // skipped. Example: held [a,b,c] and new [a,x] give min 2; index 1 compares b with x, so
        // hasNewItems is true.
        if (mode == 1) {
            if (!PatchProxy.proxy(new Object[]{netFollowFeedList}, this, changeQuickRedirect, false, 134648).isSupported) {
                this.hasNewItems = false;
                if (!(netFollowFeedList == null || CollectionUtils.isEmpty(netFollowFeedList.getItems()))) {
                    if (this.data != null && !CollectionUtils.isEmpty(((FollowFeedList) this.data).getItems())) {
                        if (((FollowFeedList) this.data).getItems().size() >= netFollowFeedList.getItems().size()) {
                            int min = Math.min(netFollowFeedList.getItems().size(), ((FollowFeedList) this.data).getItems().size());
                            int i = 0;
                            while (true) {
                                if (i >= min) {
                                    break;
                                }
                                FollowFeed localFollowFeed = (FollowFeed) ((FollowFeedList) this.data).getItems().get(i);
                                FollowFeed netFollowFeed = (FollowFeed) netFollowFeedList.getItems().get(i);
                                if (localFollowFeed.getAweme() == null || localFollowFeed.getFeedType() != 1 || netFollowFeed.getAweme() == null || localFollowFeed.getAweme().getAid().equals(netFollowFeed.getAweme().getAid())) {
                                    i++;
                                } else {
                                    this.hasNewItems = true;
                                    break;
                                }
                            }
                        } else {
                            this.hasNewItems = true;
                        }
                    } else {
                        this.hasNewItems = true;
                    }
                }
            }
        }
        if (netFollowFeedList == null || CollectionUtils.isEmpty(netFollowFeedList.getItems())) {
            z = false;
        }
        this.empty = z ^ true;
        if (!this.empty) {
            // After a preload, the held items are cleared here, so case 2 appends nothing from
            // getFeedItems and the page replaces them.
            if (this.hasPreloaded && this.mode == 2 && !isDataEmpty()) {
                ((FollowFeedList) this.data).getItems().clear();
            }
            int size = netFollowFeedList.getItems().size();
            for (int i2 = 0; i2 < size; i2++) {
                FollowFeed netFollowFeed2 = (FollowFeed) netFollowFeedList.getItems().get(i2);
                // Each type-1 entry takes the page's request id and is swapped for the instance
                // that updateAweme returns. The request id is stored under the aid followed by
                // "1", together with the entry's index in the page. The page's log payload is
                // stored under the returned aweme's request id.
                if (netFollowFeed2 != null && netFollowFeed2.getFeedType() == 1) {
                    Aweme aweme = netFollowFeed2.getAweme();
                    aweme.setRequestId(netFollowFeedList.getRequestId());
                    Aweme updatedAweme = AwemeManager.getInstance().updateAweme(aweme);
                    AwemeManager manager = AwemeManager.getInstance();
                    manager.putRequestId(updatedAweme.getAid() + "1", netFollowFeedList.getRequestId(), i2);
                    netFollowFeed2.setAweme(updatedAweme);
                    netFollowFeedList.getItems().set(i2, netFollowFeed2);
                    LogPbProcessor.getInstance().putLogPb(updatedAweme.getRequestId(), netFollowFeedList.getLogPbBean());
                }
            }
            // Except in mode 1, page entries already in the held list (matched by indexOf, so by
            // equals) are removed from the page so the merge adds no duplicates.
            if (this.mode != 1) {
                Iterator<FollowFeed> it = netFollowFeedList.getItems().iterator();
                while (it.hasNext()) {
                    FollowFeed next = it.next();
                    if (!isDataEmpty() && ((FollowFeedList) this.data).getItems().indexOf(next) >= 0) {
                        it.remove();
                    }
                }
            }
            // Mode 2 builds the page followed by the held items. Mode 4 appends the page and keeps
            // hasMore only when the held list and the page both have it, using a bitwise AND.
            switch (this.mode) {
                case 1:
                    this.data = netFollowFeedList;
                    break;
                case 2:
                    if (this.data == null) {
                        this.data = netFollowFeedList;
                        break;
                    }
                    netFollowFeedList.getItems().addAll(getFeedItems());
                    ((FollowFeedList) this.data).setItems(netFollowFeedList.getItems());
                    break;
                case 4:
                    ((FollowFeedList) this.data).getItems().addAll(netFollowFeedList.getItems());
                    ((FollowFeedList) this.data).setHasMore(((FollowFeedList) this.data).getHasMore() & netFollowFeedList.getHasMore());
                    break;
            }
            // A zero cursor counts as unset. A non-zero maxCursor is narrowed to the smaller of
            // the two values, and a non-zero minCursor to the larger. Level and cursor then take
            // the page's values, so the next loadMoreList continues after this page.
            if (((FollowFeedList) this.data).getMaxCursor() != 0) {
                ((FollowFeedList) this.data).setMaxCursor(Math.min(((FollowFeedList) this.data).getMaxCursor(), netFollowFeedList.getMaxCursor()));
            }
            if (((FollowFeedList) this.data).getMinCursor() != 0) {
                ((FollowFeedList) this.data).setMinCursor(Math.max(((FollowFeedList) this.data).getMinCursor(), netFollowFeedList.getMinCursor()));
            }
            ((FollowFeedList) this.data).setLevel(netFollowFeedList.getLevel());
            ((FollowFeedList) this.data).setCursor(netFollowFeedList.getCursor());
            // Positions are the index in the whole merged list, with non-type-1 entries counted
            // too.
            for (int i3 = 0; i3 < ((FollowFeedList) this.data).getItems().size(); i3++) {
                if (((FollowFeed) ((FollowFeedList) this.data).getItems().get(i3)).getFeedType() == 1) {
                    ((FollowFeed) ((FollowFeedList) this.data).getItems().get(i3)).getAweme().setAwemePosition(i3);
                }
            }
        } else {
            // An empty mode 1 result drops the held list. An empty result in any mode other than
            // 2, with data still present, sets hasMore to 0 so paging stops.
            if (this.mode == 1) {
                this.data = null;
            }
            if (this.data != null && this.mode != 2) {
                ((FollowFeedList) this.data).setHasMore(0);
            }
        }
    }

    /** The awemes of the loaded feed (its type 1 entries). */
    @Override
    public List getItems() {
        // Builds a new list on each call; null when nothing is loaded.
        return getAwemeList();
    }

    public List<FollowFeed> getFeedItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134649);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Returns null, not an empty list, before the first load.
        if (this.data == null) {
            return null;
        }
        return ((FollowFeedList) this.data).getItems();
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134641);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // False when nothing is loaded.
        if (this.data != null && ((FollowFeedList) this.data).isHasMore()) {
            return true;
        }
        return false;
    }

    @Override
    public void loadMoreList(Object... params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 134644).isSupported) {
            return;
        }
        // Continues from the cursor and level stored by the last merge; with no data it starts
        // like a refresh, from cursor 0 and level 1.
        requestFeed(this.data == null ? 0 : ((FollowFeedList) this.data).getCursor(), this.data == null ? 1 : ((FollowFeedList) this.data).getLevel(), ((Integer) params[1]).intValue(), ((Integer) params[2]).intValue());
    }

    @Override
    public void refreshList(Object... params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 134650).isSupported) {
            return;
        }
        // Always starts at cursor 0 and level 1, whatever paging state is held.
        requestFeed(0, 1, ((Integer) params[1]).intValue(), ((Integer) params[2]).intValue());
    }

    /**
     * The feed entry is matched by aid, while the index sent to each IndexListener comes from
     * indexOf on the aweme within getAwemeList, which counts only type-1 entries. Listeners are
     * notified before the entry is removed. Returns false when either list is empty or when no
     * entry matched.
     */
    public boolean removeAweme(Aweme aweme) {
        int indexOf;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 134642);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FollowFeed tempFeed = null;
        List<FollowFeed> feedItems = getFeedItems();
        if (CollectionUtils.isEmpty(feedItems)) {
            return false;
        }
        for (FollowFeed feed : feedItems) {
            if (feed != null) {
                Aweme newAweme = feed.getAweme();
                if (newAweme != null && TextUtils.equals(aweme.getAid(), newAweme.getAid())) {
                    tempFeed = feed;
                    break;
                }
            }
        }
        List<Aweme> awemeList = getAwemeList();
        if (CollectionUtils.isEmpty(awemeList)) {
            return false;
        }
        indexOf = awemeList.indexOf(aweme);
        boolean iSRemoved = false;
        if (indexOf >= 0) {
            // 通知所有监听者该位置的条目被移除
            Iterator<CommentListener> it = listeners.iterator();
            while (it.hasNext()) {
                CommentListener observer = it.next();
                if (observer != null && (observer instanceof IndexListener)) {
                    ((IndexListener) observer).onItemRemoved(indexOf);
                }
            }
        }
        if (tempFeed != null) {
            iSRemoved = feedItems.remove(tempFeed);
            ((FollowFeedList) this.data).setItems(feedItems);
        }
        return iSRemoved;
    }

    /**
     * The anonymous Callable captures cursor, level, count and pullType, and reads lastCursor only
     * when it runs. The fixed 10 is passed between level and count, and the task is queued on
     * handler with 0 as its last argument.
     */
    public final void requestFeed(long cursor, int level, int count, int pullType) {
        if (PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(level), new Integer(count), new Integer(pullType)}, this, changeQuickRedirect, false, 134646).isSupported) {
            return;
        }
        TaskExecutor.instance.execute(handler, new Callable<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws InterruptedException, ExecutionException {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134640);
                if (result.isSupported) {
                    return result.result;
                }
                return FollowFeedApi.fetchFollowFeed(cursor, FollowFeedLoader.this.lastCursor, level, 10, count, pullType);
            }
        }, 0);
    }

    /**
     * Collects the awemes of type-1 entries in feed order; null when nothing is loaded. Example:
     * entries [video A, other, video B] give [A, B], so B is at index 1 here while setData gave it
     * position 2.
     */
    public List<Aweme> getAwemeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134647);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (this.data == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (FollowFeed feed : ((FollowFeedList) this.data).getItems()) {
            if (feed.getFeedType() == 1) {
                arrayList.add(feed.getAweme());
            }
        }
        return arrayList;
    }
}
