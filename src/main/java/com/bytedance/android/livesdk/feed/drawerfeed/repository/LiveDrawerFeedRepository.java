/*
 * Keeps a paged drawer feed of live items backed by FeedApi.drawerFeed. obtainCache builds a
 * DrawerFeedDataSource and a paged controller over the shared flow cache, and the data source
 * fetches each page, stamps log and request ids onto its items, reports it to FeedDataManager and
 * to this repository as LoadCallback, then pushes the page's video covers to coverSubject. Enter
 * labels go in through setEnterInfo, which feeds paramSubject to the current data source. Refresh
 * labels come back out on refreshSubject, which is recorded as lastEnterAction, and load-more
 * labels also go out on actionSubject. Most methods first ask PatchProxy, and when it reports the
 * call as supported, its result replaces the method body.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.repository;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedDataManager;
import app.feed.room.FeedDataSource;
import app.live.feed.FeedEventTracker;
import app.feed.room.LiveFeedHelperKt;
import app.feed.room.LoadCallback;
import app.feed.room.RoomEventListener;
import app.live.feed.cache.FeedCache;
import app.live.feed.cache.FeedCacheEntry;
import app.feed.room.data.FeedDataKey;
import app.feed.room.login.LoginChecker;
import app.feed.marker.FeedMarker;
import app.live.stats.EventTracker;
import app.live.stats.LiveRoomDetailHolder;
import app.live.stats.RecentLiveCache;
import app.live.analytics2.DataFilter;
import live.search.params.EventParams;
import app.live.sdk.base.network.api.ApiResponse;
import app.live.base.model.ContentItem;
import app.feed.model.FeedPageInfo;
import live.challenge.HasVideoModel;
import app.paging.cache.ExtraCache;
import app.paging.cache.DataCache;
import app.paging.PagedController;
import app.paging.datasource.SelectedMusicHolder;
import app.paging.source.PagedSourceBuilder;
import app.common.util.KeyUtils;
import app.common.util.LocalTestUtils;
import app.common.util.rx.RxTransformers;
import app.live.model3.AdInfo;
import live.util2.LiveUtils;

import androidx.paging.PagedList;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Drawer feed repository. It builds a paged list over DrawerFeedDataSource and relays enter
 * labels, covers and refresh events through its subjects. getDataKey() and obtainCache need
 * setRequestProvider to be called first.
 */
public class LiveDrawerFeedRepository extends BaseFeedRepository implements FeedDataSource, LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to the paged builder as its keyCache, so it holds page info per data key next to the
     * items kept in flowCache.
     */
    public final ExtraCache<FeedDataKey, FeedPageInfo> cacheLoader;
    public final FeedApi feedApi;
    /**
     * Set by setRequestProvider. It supplies the data key, the page size and the prefetch count
     * that obtainCache reads.
     */
    public FeedDataSource.FeedRequestProvider paramsProvider;
    public final LoginChecker pageStatistics;
    /**
     * The controller built by the latest obtainCache call; it stays null until then, so setSource
     * skips its loadMore and getDataSource returns null.
     */
    public PagedController<FeedItem> pagedList;
    public FeedCache<PagedController<FeedItem>, FeedCacheEntry> pagedListWrapper;
    /**
     * Gets RxTransformers.REFRESH_SIGNAL whenever the paged list reports a successful refresh;
     * observeRefresh returns it.
     */
    public PublishSubject<Object> itemEvents = PublishSubject.create();
    /**
     * Shared with every data source, which emits the label of each refresh and load-more at
     * request time; the constructor copies the latest into lastEnterAction.
     */
    public PublishSubject<String> refreshSubject = PublishSubject.create();
    public FeedDataManager dataManager;
    public PublishSubject<String> actionSubject = PublishSubject.create();
    /**
     * When null, the PageParams built in obtainCache fall back to room id -1, the unchanged mix id
     * and enter info read from event params.
     */
    public RoomContext roomContext;
    /**
     * Receives the cover images of each non-empty page; observeImages exposes it.
     */
    public PublishSubject<List<ImageModel>> coverSubject = PublishSubject.create();
    /**
     * Carries (refresh label, load-more label) pairs from setEnterInfo to the current data source;
     * a null half leaves that label unchanged.
     */
    public PublishSubject<Pair<String, String>> paramSubject = PublishSubject.create();
    public boolean enterFromRoom = false;
    /**
     * onLeaveRoom compares this with "enter_auto"; it stays null until the first label is emitted.
     */
    public String lastEnterAction;
    /**
     * Replaced on each obtainCache call; setMixId and clear only touch the current one.
     */
    public DrawerFeedDataSource dataSource;
    public FeedMarker trackerHolder;

    /**
     * Supplies room-specific request details. When it is set, its answers take the place of the
     * fallbacks in obtainCache's PageParams.
     */
    public interface RoomContext {
        String getEnterFrom(boolean changeId);

        long getRoomId();

        String rewriteParam(String mixId);
    }

    /**
     * Fetches pages for the paged list and keeps per-feed request state. enterFrom labels refresh
     * requests and loadMoreEnterFrom labels load-more requests, while offsetValue and offsetType
     * hold the server offset from the latest page for the next drawer_chosen request.
     */
    public static class DrawerFeedDataSource implements SelectedMusicHolder<FeedItem> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LoadCallback listener;
        public FeedApi feedApi;
        public String enterFrom = "enter_auto";
        /**
         * fetchList compares enterFrom with this to tell whether the refresh label was changed
         * after construction.
         */
        public String defaultEnterFrom = "enter_auto";
        public String loadMoreEnterFrom = "feed_loadmore";
        public PageParams paramsProvider;
        public FeedDataManager config;
        /**
         * Its pageType decides in requestFeed whether offset, offset type and time zone go into
         * the query.
         */
        public FeedDataKey pageRequest;
        public PublishSubject<String> refreshSubject;
        public PublishSubject<String> loadMoreSubject;
        public PublishSubject<List<ImageModel>> coverSubject;
        /**
         * Running item count: a first page resets it and each load-more page adds to it.
         */
        public int loadedCount;
        public long offsetValue;
        public int offsetType;
        public String mixId;
        /**
         * When above zero, the next refresh asks with the "push" action and marks a matching first
         * item; every successful page resets it to 0.
         */
        public long repeatRoomId;
        /**
         * Holds the paramSubject subscription. Clearing it, through clear() or when obtainCache
         * replaces this source, stops setEnterInfo from reaching this source.
         */
        public final CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Both labels start from the same value, so a refresh counts as changed only after
         * setEnterInfo alters enterFrom. loadMoreEnterFrom keeps "feed_loadmore" unless the page
         * params supply a load-more label.
         */
        public DrawerFeedDataSource(String mixId2, FeedApi feedApi2, LoginChecker loginChecker, FeedDataManager config2, PublishSubject<Pair<String, String>> paramSubject, LoadCallback listener2, PublishSubject<String> refreshSubject2, PublishSubject<String> loadMoreSubject2, String from, PageParams paramsProvider2, FeedMarker trackerHolder, FeedDataKey pageRequest2, PublishSubject<List<ImageModel>> coverSubject2, FeedEventTracker tracker) {
            this.mixId = mixId2;
            this.feedApi = feedApi2;
            this.paramsProvider = paramsProvider2;
            this.config = config2;
            this.pageRequest = pageRequest2;
            this.refreshSubject = refreshSubject2;
            this.listener = listener2;
            this.loadMoreSubject = loadMoreSubject2;
            this.enterFrom = from;
            this.defaultEnterFrom = from;
            if (paramsProvider2.getLoadMoreType() != null) {
                this.loadMoreEnterFrom = paramsProvider2.getLoadMoreType();
            }
            // A pair ("a", null) changes only the refresh label; (null, "b") changes only the
            // load-more label.
            Disposable subscribe = paramSubject.subscribe(pair -> {
                if (pair.first != null) {
                    this.enterFrom = pair.first;
                }
                if (pair.second != null) {
                    this.loadMoreEnterFrom = pair.second;
                }
            }, Throwable::printStackTrace);
            if (!PatchProxy.proxy(new Object[]{subscribe}, this, changeQuickRedirect, false, 58593).isSupported) {
                this.disposables.add(subscribe);
            }
            this.coverSubject = coverSubject2;
        }

        /**
         * Runs inside fetchList's map step for each response. It copies the response data into a
         * new list of the same item objects, stamps ids onto rooms and ads, updates the offsets
         * and loadedCount, calls the owner hooks and the listener, and returns (items, page info).
         */
        public Pair toPairResult(boolean isFirst, ApiResponse<FeedItem, FeedPageInfo> response) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 58597);
            if (result.isSupported) {
                return (Pair) result.result;
            }
            ArrayList<FeedItem> itemList = new ArrayList<>(response.data);
            // Only the first item is compared with repeatRoomId, by its content id; later items
            // are never marked.
            if (this.repeatRoomId != 0L && !itemList.isEmpty()) {
                FeedItem feedItem = itemList.get(0);
                ContentItem contentItem = feedItem.item;
                if (contentItem != null && contentItem.getId() == this.repeatRoomId) {
                    feedItem.repeatDisable = true;
                }
            }
            // The page info's offsets are saved for the next request before any item is processed.
            FeedPageInfo pageInfo = response.extra;
            this.offsetValue = pageInfo.offset;
            this.offsetType = pageInfo.offsetType;
            // Each item goes through two passes: room stamping for room types, then ad stamping
            // for type 3.
            if (!Lists.isEmpty(itemList)) {
                for (FeedItem fi : itemList) {
                    if (!PatchProxy.proxy(new Object[]{fi, pageInfo}, this, changeQuickRedirect, false, 58595).isSupported) {
                        if (fi != null && fi.getRoom() != null) {
                            // Types 1, 14 and 2 are treated as rooms; the room is the item's
                            // getRoom().
                            if (fi.type == 1 || fi.type == 14 || fi.type == 2) {
                                Room room = fi.getRoom();
                                // The log_pb text goes onto the room and, when present, its owner.
                                // The request id is set even when the page has no log_pb.
                                if (pageInfo.getLogPb() != null) {
                                    room.setLog_pb(pageInfo.getLogPb().toString());
                                    if (room.getOwner() != null) {
                                        room.getOwner().setLogPb(pageInfo.getLogPb().toString());
                                    }
                                }
                                room.setRequestId(fi.resId);
                            }
                        }
                        if (fi != null) {
                            // Only types 1 and 14 copy the recommend-card flag and live reason
                            // onto the room, and only when the item has a room.
                            if (fi.type == 1 || fi.type == 14) {
                                if (fi.getRoom() != null) {
                                    Room room2 = fi.getRoom();
                                    room2.isFromRecommendCard = fi.isRecommendCard;
                                    room2.liveReason = fi.liveReason;
                                }
                            }
                        }
                    }
                    // Null items are skipped here, so only non-null type 3 items with content get
                    // ad data.
                    if (PatchProxy.proxy(new Object[]{fi, pageInfo}, this, changeQuickRedirect, false, 58594).isSupported || fi == null) {
                        continue;
                    }
                    // The content of a type 3 item has to be an AdInfo, or the cast throws
                    // ClassCastException.
                    if (fi.item != null && fi.type == 3) {
                        AdInfo adInfo = (AdInfo) fi.item;
                        if (pageInfo.getLogPb() != null) {
                            adInfo.logPb = pageInfo.getLogPb().toString();
                        }
                        adInfo.requestId = fi.resId;
                    }
                }
            }
            // onItemsLoaded runs before FeedDataManager hears of the page.
            PageParams pageParams = this.paramsProvider;
            if (pageParams != null) {
                pageParams.onItemsLoaded(itemList, isFirst);
            }
            // onFeedLoaded runs before loadedCount changes and before onSuccess is called.
            this.config.onFeedLoaded(this.mixId, itemList, pageInfo, isFirst);
            // Example: a first page of 12 sets 12, a load-more of 12 makes 24, and a later refresh
            // of 10 resets it to 10.
            if (isFirst) {
                this.loadedCount = itemList.size();
            } else {
                this.loadedCount += itemList.size();
            }
            LoadCallback loadCallback = this.listener;
            LoadCallback.LoadType loadType = isFirst ? LoadCallback.LoadType.REFRESH : LoadCallback.LoadType.LOAD_MORE;
            // Refresh reports the enterFrom label and load-more reports the loadMoreEnterFrom
            // label, the same choice that onStart and onError use.
            loadCallback.onSuccess(loadType, isFirst ? this.enterFrom : this.loadMoreEnterFrom, pageInfo);
            return Pair.create(itemList, response.extra);
        }

        /**
         * Builds the query map and calls drawerFeed. Here actionType is the request label,
         * enterMethod comes from the page params, and loadMoreType is 0 or 1 for refresh and 2 for
         * load-more.
         */
        public final Observable<ApiResponse<FeedItem, FeedPageInfo>> requestFeed(String mixId2, long offset, String actionType, String enterMethod, long roomId, int loadMoreType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{mixId2, new Long(offset), actionType, enterMethod, new Long(roomId), new Integer(loadMoreType)}, this, changeQuickRedirect, false, 58600);
            if (result.isSupported) {
                return (Observable) result.result;
            }
            // The raw offset in milliseconds becomes seconds and ignores daylight saving; UTC+8
            // gives 28800000 / 1000 = 28800.
            long offsetInSeconds = TimeZone.getDefault().getRawOffset() / 1000;
            HashMap<String, Object> params = new HashMap<>();
            if (LiveFeedHelperKt.hasQueryNewTab()) {
                // The page params' action type, when non-null, overwrites this entry; the base
                // repository returns null, so the label stays.
                params.put("action_type", actionType);
            }
            if (this.paramsProvider.getActionType(loadMoreType) != null) {
                params.put("action_type", this.paramsProvider.getActionType(loadMoreType));
            }
            if (this.paramsProvider.getShowType() != null) {
                params.put("show_type", this.paramsProvider.getShowType());
            }
            // req_from always carries the request label, whatever action_type holds.
            params.put("req_from", actionType);
            // The fallback room id -1 leaves this key out.
            if (roomId > 0L) {
                params.put("draw_room_tag_id", roomId);
            }
            FeedDataKey feedDataKey = this.pageRequest;
            // Only the "drawer_chosen" page type sends the saved offsets and the time zone; other
            // page types rely on the offset argument alone.
            if (feedDataKey != null && TextUtils.equals(feedDataKey.pageType, "drawer_chosen")) {
                params.put("offset", this.offsetValue);
                params.put("offset_type", this.offsetType);
                params.put("time_zone_offset", offsetInSeconds);
            }
            // Viewing history and room details go with every request, refresh or load-more.
            params.put("viewed_history", RecentLiveCache.INSTANCE.toJson());
            params.put("viewed_room_details", LiveRoomDetailHolder.INSTANCE.deltaInfoToJson());
            return this.feedApi.drawerFeed(mixId2, offset, enterMethod, params);
        }

        @Override
        public Observable<Pair<List<FeedItem>, FeedPageInfo>> fetchList(boolean isFirst, Long id, int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0), id, new Integer(size)}, this, changeQuickRedirect, false, 58590);
            if (result.isSupported) {
                return (Observable) result.result;
            }
            EventTracker.getInstance().getFilter(EventParams.class);
            Observable feed;
            if (isFirst) {
                this.listener.onStart(LoadCallback.LoadType.REFRESH, this.enterFrom);
                // Example: default "enter_auto" with enterFrom set to "feed_refresh" by
                // setEnterInfo gives 1; unchanged gives 0.
                int loadMoreType = !this.enterFrom.equals(this.defaultEnterFrom) ? 1 : 0;
                if (this.repeatRoomId > 0L) {
                    // A pending repeatRoomId requests with the "push" label, yet refreshSubject
                    // still emits enterFrom.
                    feed = requestFeed(this.mixId, 0L, "push", this.paramsProvider.getEnterFrom(false), this.paramsProvider.getRoomId(), loadMoreType);
                } else {
                    if (LiveFeedSettings.REFRESH_SHOW_SANDBOX_ROOM.getValue().booleanValue() && LocalTestUtils.isLocalTest2()) {
                        // The local test label replaces enterFrom, so later refreshes and the
                        // listener see it as well.
                        this.enterFrom = "feed_refresh_local_test";
                    }
                    feed = requestFeed(this.mixId, 0L, this.enterFrom, this.paramsProvider.getEnterFrom(false), this.paramsProvider.getRoomId(), loadMoreType);
                }
                this.refreshSubject.onNext(this.enterFrom);
            } else {
                this.listener.onStart(LoadCallback.LoadType.LOAD_MORE, this.loadMoreEnterFrom);
                // The room context may rewrite the mix id; changeId is true exactly when it did,
                // so the enter method is asked for its changed-id form.
                String rewriteParam = this.paramsProvider.rewriteParam(this.mixId);
                String requestMixId = this.paramsProvider.rewriteParam(this.mixId);
                // Load-more needs a non-null id, or the unboxing throws NullPointerException.
                long longValue = id;
                String loadMoreType = this.loadMoreEnterFrom;
                boolean changeId = !TextUtils.equals(rewriteParam, this.mixId);
                feed = requestFeed(requestMixId, longValue, loadMoreType, this.paramsProvider.getEnterFrom(changeId), this.paramsProvider.getRoomId(), 2);
                // A load-more emits on both subjects. loadMoreSubject is the repository's
                // actionSubject, exposed by observeRefreshReason().
                this.refreshSubject.onNext(this.loadMoreEnterFrom);
                this.loadMoreSubject.onNext(this.loadMoreEnterFrom);
            }
            // Steps in order: convert and stamp through toPairResult, reset repeatRoomId, copy
            // log_pb onto every item, push covers, and report errors. repeatRoomId is reset only
            // after a page arrives, not after an error.
            return feed.map((Function<ApiResponse<FeedItem, FeedPageInfo>, Pair>) response -> toPairResult(isFirst, response))
                    .doOnNext(data -> this.repeatRoomId = 0L)
                    .doOnNext((Consumer<Pair>) data -> {
                        if (PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 58596).isSupported) {
                            return;
                        }
                        // This step adds log_pb to the items themselves, while toPairResult
                        // stamped only their rooms and ads.
                        if (data != null && !Lists.isEmpty((List) data.first)) {
                            for (FeedItem feedItem : (List<FeedItem>) data.first) {
                                if (((FeedPageInfo) data.second).getLogPb() != null) {
                                    feedItem.logPb = ((FeedPageInfo) data.second).getLogPb().toString();
                                }
                            }
                        }
                    })
                    .doOnNext((Consumer<Pair>) data -> {
                        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 58599).isSupported) {
                            return;
                        }
                        // Empty pages emit nothing, but a page whose items have no covers still
                        // emits an empty list.
                        if (data != null && !Lists.isEmpty((List) data.first)) {
                            ArrayList<ImageModel> imageModels = new ArrayList<>();
                            for (FeedItem feedItem : (List<FeedItem>) data.first) {
                                if (feedItem != null) {
                                    ContentItem contentItem = feedItem.item;
                                    // Only content that implements HasVideoModel and has both a
                                    // video model and a cover model adds an image.
                                    if (contentItem instanceof HasVideoModel
                                            && ((HasVideoModel) contentItem).getVideoModel() != null
                                            && ((HasVideoModel) feedItem.item).getVideoModel().getCoverModel() != null) {
                                        imageModels.add(((HasVideoModel) feedItem.item).getVideoModel().getCoverModel());
                                    }
                                }
                            }
                            this.coverSubject.onNext(imageModels);
                        }
                    })
                    .doOnError((Consumer<Throwable>) e -> {
                        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0), e}, this, changeQuickRedirect, false, 58592).isSupported) {
                            return;
                        }
                        // The error goes to the listener under the same label choice as onSuccess.
                        LoadCallback loadCallback = this.listener;
                        LoadCallback.LoadType loadType = isFirst ? LoadCallback.LoadType.REFRESH : LoadCallback.LoadType.LOAD_MORE;
                        String str = isFirst ? this.enterFrom : this.loadMoreEnterFrom;
                        loadCallback.onError(loadType, str, e);
                    });
        }

        /**
         * What the data source asks of its owner; obtainCache implements it over roomContext and
         * the repository's own overridable hooks.
         */
        public interface PageParams {
            String getActionType(int loadMoreType);

            String getLoadMoreType();

            String rewriteParam(String mixId);

            long getRoomId();

            String getShowType();

            String getEnterFrom(boolean changeId);

            void onItemsLoaded(List<FeedItem> items, boolean isFirst);
        }
    }

    /**
     * obtainCache reads this once as the data source's default enter label. Later setEnterFromRoom
     * calls do not change an existing source.
     */
    public String getEnterMethod() {
        if (this.enterFromRoom) {
            return "enter_auto_from_room";
        }
        return "enter_auto";
    }

    @Override
    public void setEnterFromRoom(boolean enterFromRoom2) {
        this.enterFromRoom = enterFromRoom2;
    }

    /**
     * Points the current data source at another mix id (the feed url); its next refresh and
     * load-more request it. Without a data source (before obtainCache) nothing changes.
     */
    public void setMixId(String mixId) {
        DrawerFeedDataSource source = this.dataSource;
        if (source != null) {
            source.mixId = mixId;
        }
    }

    /**
     * dataManager, listener and flowCache also go to the base class. The refreshSubject
     * subscription goes through addDisposable, so lastEnterAction follows every refresh and
     * load-more label.
     */
    public LiveDrawerFeedRepository(FeedDataManager dataManager2, FeedApi feedApi2, ExtraCache<FeedDataKey, FeedPageInfo> cacheLoader2, DataCache<FeedDataKey, FeedItem> flowCache, ExtraCache<Long, Integer> extraCache, LoginChecker pageStatistics2, RoomEventListener listener, FeedMarker trackerHolder2) {
        super(dataManager2, listener, flowCache);
        this.dataManager = dataManager2;
        this.feedApi = feedApi2;
        this.cacheLoader = cacheLoader2;
        this.pageStatistics = pageStatistics2;
        this.trackerHolder = trackerHolder2;
        addDisposable(this.refreshSubject.subscribe(enterMethod -> this.lastEnterAction = enterMethod, Throwable::printStackTrace));
    }

    @Override
    public Observable<List<ImageModel>> observeImages() {
        // A PublishSubject, so a subscriber gets only pages loaded after it subscribes.
        return this.coverSubject;
    }

    @Override
    public void setRequestProvider(FeedDataSource.FeedRequestProvider paramsProvider2) {
        this.paramsProvider = paramsProvider2;
    }

    @Override
    public FeedItem findItem(String mixId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mixId}, this, changeQuickRedirect, false, 58611);
        if (result.isSupported) {
            return (FeedItem) result.result;
        }
        return this.flowCache.find(getDataKey(), feedItem -> {
            PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{mixId, feedItem}, null, changeQuickRedirect, true, 58603);
            if (itemResult.isSupported) {
                return (Boolean) itemResult.result;
            }
            if (feedItem == null || feedItem.item == null || !KeyUtils.isSameKey(feedItem.item.getMixId(), mixId)) {
                return false;
            } else {
                return true;
            }
        });
    }

    /**
     * Empty here; every loaded page reaches it through the page params' onItemsLoaded.
     */
    public void onDataChanged() {
    }

    @Override
    public void clearCache() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58612).isSupported) {
            if (this.flowCache != null) {
                this.flowCache.clear();
            }
        }
    }

    @Override
    public Observable<String> observeRefreshReason() {
        // Only load-more labels arrive here, because the data source emits on actionSubject only
        // for load-more.
        return this.actionSubject;
    }

    public String getLoadMoreType() {
        // Same value as the data source's default load-more label, so by default the label is
        // unchanged.
        return "feed_loadmore";
    }

    public String getShowType() {
        // Null keeps show_type out of the query.
        return null;
    }

    public String getActionType(int loadType) {
        // Null leaves action_type as requestFeed set it, or absent.
        return null;
    }

    @Override
    public void clear() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58609).isSupported) {
            this.flowCache.clear(getDataKey());
            DrawerFeedDataSource source = this.dataSource;
            if (source != null) {
                if (!PatchProxy.proxy(new Object[0], source, DrawerFeedDataSource.changeQuickRedirect, false, 58591).isSupported) {
                    source.disposables.clear();
                }
            }
        }
    }

    @Override
    public FeedDataKey getDataKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58606);
        if (result.isSupported) {
            return (FeedDataKey) result.result;
        } else if (this.paramsProvider != null) {
            return this.paramsProvider.getRequest();
        } else {
            // This throws until setRequestProvider has been called.
            throw new IllegalStateException("not call init() or params be null");
        }
    }

    /**
     * Uses the provider's size when it is positive, otherwise 12. A size of 0 or -5 gives 12, and
     * so does a missing provider.
     */
    public int getPageSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58605);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (this.paramsProvider != null && this.paramsProvider.getPageSize() > 0) {
            return this.paramsProvider.getPageSize();
        } else {
            return 12;
        }
    }

    @Override
    public void setSource(String mixId) {
        if (!PatchProxy.proxy(new Object[]{mixId}, this, changeQuickRedirect, false, 58601).isSupported) {
            FeedItem feedItem = findItem(mixId);
            if (feedItem != null) {
                this.flowCache.remove(getDataKey(), feedItem);
            }
            if (this.pagedList != null) {
                this.pagedList.loadMore();
            }
        }
    }

    @Override
    public FeedCache<PagedController<FeedItem>, FeedCacheEntry> obtainCache(String entranceForm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entranceForm}, this, changeQuickRedirect, false, 58614);
        if (result.isSupported) {
            return (FeedCache) result.result;
        }
        DrawerFeedDataSource previousSource = this.dataSource;
        if (previousSource != null) {
            previousSource.disposables.clear();
        }
        // entranceForm becomes the data source's mix id. Each call replaces dataSource and
        // pagedList, so clear() and getDataSource() only act on the latest ones.
        this.dataSource = new DrawerFeedDataSource(entranceForm, this.feedApi, this.pageStatistics, this.dataManager, this.paramSubject, this, this.refreshSubject, this.actionSubject, getEnterMethod(), new DrawerFeedDataSource.PageParams() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // -1 makes requestFeed leave out draw_room_tag_id.
            public long getRoomId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58588);
                if (result.isSupported) {
                    return (Long) result.result;
                } else if (LiveDrawerFeedRepository.this.roomContext != null) {
                    return LiveDrawerFeedRepository.this.roomContext.getRoomId();
                } else {
                    return -1L;
                }
            }

            // Without a room context the mix id is unchanged, so fetchList passes changeId false.
            public String rewriteParam(String mixId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mixId}, this, changeQuickRedirect, false, 58589);
                if (result.isSupported) {
                    return (String) result.result;
                } else if (LiveDrawerFeedRepository.this.roomContext != null) {
                    return LiveDrawerFeedRepository.this.roomContext.rewriteParam(mixId);
                } else {
                    return mixId;
                }
            }

            // Without a room context, the "enter_from_merge" and "enter_method" event params are
            // joined with "-" through LiveUtils.concat. A missing key contributes "", and a
            // missing filter returns "".
            public String getEnterFrom(boolean changeId) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(changeId ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58583);
                if (result.isSupported) {
                    return (String) result.result;
                } else if (LiveDrawerFeedRepository.this.roomContext != null) {
                    return LiveDrawerFeedRepository.this.roomContext.getEnterFrom(changeId);
                } else {
                    DataFilter param = EventTracker.getInstance().getFilter(EventParams.class);
                    String detail = "";
                    if (param != null) {
                        String str = param.getParams().containsKey("enter_from_merge") ? (String) param.getParams().get("enter_from_merge") : "";
                        if (param.getParams().containsKey("enter_method")) {
                            detail = (String) param.getParams().get("enter_method");
                        }
                        detail = LiveUtils.concat(str, "-", detail);
                    }
                    return detail;
                }
            }

            public String getActionType(int loadMoreType) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(loadMoreType)}, this, changeQuickRedirect, false, 58585);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return LiveDrawerFeedRepository.this.getActionType(loadMoreType);
            }

            public String getShowType() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58586);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return LiveDrawerFeedRepository.this.getShowType();
            }

            public String getLoadMoreType() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58587);
                if (result.isSupported) {
                    return (String) result.result;
                }
                return LiveDrawerFeedRepository.this.getLoadMoreType();
            }

            // Ignores its arguments and only calls the repository's onDataChanged hook.
            public void onItemsLoaded(List<FeedItem> items, boolean isFirst) {
                if (PatchProxy.proxy(new Object[]{items, new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58584).isSupported) {
                    return;
                }
                LiveDrawerFeedRepository.this.onDataChanged();
            }
        }, this.trackerHolder, this.paramsProvider.getRequest(), this.coverSubject, null);
        // The data source supplies pages, flowCache stores the items under the current key, and
        // cacheLoader keeps page info per key.
        PagedSourceBuilder<FeedDataKey, FeedItem> builder = new PagedSourceBuilder<>();
        builder.pageStore = this.dataSource;
        builder.cacheKey = this.paramsProvider.getRequest();
        builder.dataSource = this.flowCache;
        builder.keyCache = this.cacheLoader;
        int pageSize = getPageSize();
        int initialLoadSizeHint = getPageSize();
        int prefetchDistance;
        // Uses the provider's page number when it is positive, otherwise 4.
        PatchProxyResult prefetchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58608);
        if (prefetchResult.isSupported) {
            prefetchDistance = (Integer) prefetchResult.result;
        } else if (this.paramsProvider != null && this.paramsProvider.getPageNumber() > 0) {
            prefetchDistance = this.paramsProvider.getPageNumber();
        } else {
            prefetchDistance = 4;
        }
        // Paging config: validate sizes and fill in defaults before building
        if (pageSize < 1) {
            throw new IllegalArgumentException("Page size must be a positive number");
        }
        if (prefetchDistance < 0) {
            prefetchDistance = pageSize;
        }
        // A negative hint would become three pages, so 12 would give 36; getPageSize gives the
        // same value as the page size here.
        int loadSizeHint = initialLoadSizeHint < 0 ? pageSize * 3 : initialLoadSizeHint;
        // Placeholders stay disabled, so prefetch is the only trigger for loading more, and 0
        // cannot be allowed.
        if (prefetchDistance == 0) {
            throw new IllegalArgumentException("Placeholders and prefetch are the only ways to trigger loading of more data in the PagedList, so either placeholders must be enabled, or prefetch distance must be > 0.");
        }
        // With the defaults this gives page size 12, prefetch 4, no placeholders and an initial
        // hint of 12.
        builder.config = new PagedList.Config.Builder().setPageSize(pageSize).setPrefetchDistance(prefetchDistance).setEnablePlaceholders(false).setInitialLoadSizeHint(loadSizeHint).build();
        PagedController<FeedItem> feedPagedList = builder.createPagedList();
        // The wrapper pairs the new list with a fresh FeedCacheEntry and is returned to the
        // caller.
        this.pagedListWrapper = new FeedCache<>(feedPagedList, new FeedCacheEntry());
        this.pagedList = feedPagedList;
        // Every refresh state that reports success emits REFRESH_SIGNAL on itemEvents, and
        // observeRefresh exposes it; failures emit nothing.
        this.pagedList.getRefreshState().observeForever(refreshState -> {
            if (PatchProxy.proxy(new Object[]{refreshState}, this, changeQuickRedirect, false, 58613).isSupported) {
                return;
            }
            if (refreshState != null && refreshState.isSuccess()) {
                PublishSubject<Object> subject = this.itemEvents;
                if (subject != null) {
                    subject.onNext(RxTransformers.REFRESH_SIGNAL);
                }
            }
        });
        return this.pagedListWrapper;
    }

    @Override
    public void onLeaveRoom() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58615).isSupported && this.roomEventListener != null) {
            String leaveAction = "skip";
            if (!this.roomEventListener.isActive()) {
                leaveAction = "leave_app";
            }
            this.roomEventListener.onPlayStarted(getDataKey().pageType, 2, leaveAction, 500L, TextUtils.equals(this.lastEnterAction, "enter_auto"), 0L);
            this.roomEventListener.onPlayProgress(getDataKey().pageType, 2, leaveAction, 500L, 0L);
        }
    }

    @Override
    public FeedDataManager getCallbacks() {
        return this.dataManager;
    }

    @Override
    public PagedController<FeedItem> getDataSource() {
        // Null before the first obtainCache call.
        return this.pagedList;
    }

    @Override
    public List<FeedItem> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58604);
        if (result.isSupported) {
            return (List) result.result;
        }
        return this.flowCache.get(getDataKey());
    }

    @Override
    public void setEnterInfo(String entranceForm, String enterFrom) {
        if (!PatchProxy.proxy(new Object[]{entranceForm, enterFrom}, this, changeQuickRedirect, false, 58616).isSupported) {
            this.paramSubject.onNext(new Pair<>(entranceForm, enterFrom));
        }
    }

    @Override
    public PublishSubject<Object> observeRefresh() {
        return this.itemEvents;
    }
}
