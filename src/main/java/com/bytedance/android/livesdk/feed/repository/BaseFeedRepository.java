package com.bytedance.android.livesdk.feed.repository;

import com.bytedance.android.live.base.model.feed.FeedItem;

import app.feed.model.FeedPageInfo;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedSession;
import app.feed.room.LoadCallback;
import app.feed.room.RefreshParams;
import app.feed.room.RoomEventListener;
import app.feed.room.data.FeedDataKey;
import app.paging.PagedController;
import app.paging.cache.DataCache;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The base of the live feed repositories: a repository reports the start and the result of each
 * load on loadingStatus and resultStatus (the feed view models mirror them into LiveData), and
 * keeps the params that its next refresh sends. Its items are kept in flowCache by data key, and
 * its room events go to roomEventListener. It is the feed's session that the data manager keeps by
 * data key.
 */
public abstract class BaseFeedRepository implements FeedRepository, LoadCallback, FeedSession<FeedItem> {

    /** The state of one load of the feed. */
    public enum LoadStatus {
        START, SUCCESS, FAIL
    }

    public final PublishSubject<LoadStatus> loadingStatus = PublishSubject.create();

    public final PublishSubject<LoadStatus> resultStatus = PublishSubject.create();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public RefreshParams refreshParams;

    /** The items of the feed by data key. */
    public final DataCache<FeedDataKey, FeedItem> flowCache;

    /** Told of the plays of the feed's rooms; may be null. */
    public final RoomEventListener roomEventListener;

    /** Whether the list shows its items without grouping them, as the view model sets it. */
    public boolean groupingDisabled;

    /** The subclass keeps the data manager itself; it is taken here with the other parts. */
    public BaseFeedRepository(FeedDataManager dataManager, RoomEventListener roomEventListener,
                              DataCache<FeedDataKey, FeedItem> flowCache) {
        this.roomEventListener = roomEventListener;
        this.flowCache = flowCache;
    }

    @Override
    public void setRefreshParams(RefreshParams params) {
        this.refreshParams = params;
    }

    public RefreshParams getRefreshParams() {
        return refreshParams;
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    // The data sources report each load here. The refreshes (first page) go out on both subjects:
    // the tab-load and pull-down timers follow START to SUCCESS, and the view model counts the
    // successes. Load-mores have their own status in the view models.
    @Override
    public void onStart(LoadType loadType, String url) {
        if (loadType == LoadType.REFRESH) {
            loadingStatus.onNext(LoadStatus.START);
            resultStatus.onNext(LoadStatus.START);
        }
    }

    @Override
    public void onSuccess(LoadType loadType, String url, FeedPageInfo feedPageInfo) {
        if (loadType == LoadType.REFRESH) {
            loadingStatus.onNext(LoadStatus.SUCCESS);
            resultStatus.onNext(LoadStatus.SUCCESS);
        }
    }

    @Override
    public void onError(LoadType loadType, String url, Throwable error) {
        if (loadType == LoadType.REFRESH) {
            loadingStatus.onNext(LoadStatus.FAIL);
            resultStatus.onNext(LoadStatus.FAIL);
        }
    }

    /** Passes a (column, query) pair to the paged list's search. */
    public void search(String column, String query) {
        PagedController<FeedItem> pagedList = getDataSource();
        if (pagedList != null) {
            pagedList.search(column, query);
        }
    }

    /** Loads the list again from its first page. */
    public void reload() {
        PagedController<FeedItem> pagedList = getDataSource();
        if (pagedList != null) {
            pagedList.refresh();
        }
    }

    public void setGroupingDisabled(boolean disabled) {
        this.groupingDisabled = disabled;
    }

    /** The key of the feed's items in flowCache. */
    public abstract FeedDataKey getDataKey();

    /** Drops the items of every feed in flowCache. */
    public abstract void clearCache();

    /** Emits once after each successful refresh. */
    public abstract Observable<Object> observeRefresh();

    /** Sets the labels of the next refresh and of the next load-more (a null part keeps its label). */
    public abstract void setEnterInfo(String enterFrom, String loadMoreFrom);

    /** Whether the feed is entered from a room, which changes its default enter label. */
    public abstract void setEnterFromRoom(boolean enterFromRoom);

    /** Reports the leaving of the current room. */
    public abstract void onLeaveRoom();
}
