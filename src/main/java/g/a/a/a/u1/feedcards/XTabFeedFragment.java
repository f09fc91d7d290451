/*
 * Shows a two-column staggered live feed in a drawer tab and connects it to a feed repository, two
 * view models and pull-to-refresh. onCreate builds the feed URL, turns the fragment arguments into
 * report and timing values, creates FeedViewModel2 and the adapter, and subscribes to LongValue
 * bus events. createViewModel creates the VideoFeedViewModel, whose load state drives the refresh
 * spinner and whose pageOffset and pageCount fields hold the saved scroll position.
 * createPageParams reuses a cached repository for the drawer item's key, or builds an
 * XTabLiveFeedRepository and gives it this fragment as room context. A saved scroll position is
 * applied after a load reports SUCCESS and is then cleared.
 */
package g.a.a.a.u1.feedcards;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.live.core.setting.CoreSettingKeys;
import com.bytedance.android.live.core.viewholder.MemorySafeStaggeredGridLayoutManager;
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdk.feed.context.LiveFeedContext;
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.xtab.XTabLiveFeedRepository;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;

import app.net.url.UrlBuilder;
import app.events.EventBus;
import app.feed.room.DrawerTimingTracker;
import app.feed.fragment.BaseFeedFragment;
import app.feed.fragment.LiveFeedViewHolderFactory;
import app.feed.room.FeedAdapterHolder;
import app.feed.room.FeedDataSource;
import app.live.sdk.main.feed.FeedConfig;
import app.feed.room.FeedItemFilter;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedViewModelFactory;
import app.feed.room.InterleaveFunction;
import app.feed.room.TabEventListener;
import app.feed.fennevan.FeedAdapter;
import app.feed.fennevan.FeedAdapterBuilder;
import app.feed.data.FeedDataFactory;
import live.feed.model.LongValue;
import app.cover.FeedLogger;
import app.live.stats.EventTracker;
import app.live.sdk.core.feed.room.DrawerItem;
import app.feed.room.data.FeedDataKey;
import app.feed.room.tabs.FeedProviders;
import feed.user.FeedUserSource;
import app.feed.viewholder.BaseFeedHolder;
import app.feed.viewholder.FeedCardRenderer;
import app.feed.viewholder.FeedItemBinder;
import app.feed.tab.BaseFeedViewModel;
import app.feed.tab.FeedViewModel2;
import app.feed.tab.VideoFeedViewModel;
import app.paging.cache.ExtraCache;
import app.live.sdk.base.common.cache.CacheStore;
import app.live.layout4.LayoutManagerUtils;
import app.perf.WidgetEventTracker;
import app.loading.LoadState;
import app.common.util.ImageRequests;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.network.api.NetworkManager;
import app.feed.model.PreloadConfig;
import app.ui.toast.ToastUtils;
import app.live.room3.LiveServiceProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.lifecycle.ViewModelProvider;

/**
 * Two-column staggered live feed fragment. It also serves as the repository's room context, since
 * createPageParams hands itself to XTabLiveFeedRepository.
 */
public class XTabFeedFragment extends BaseFeedFragment implements FeedLiveParams, LiveDrawerFeedRepository.RoomContext {
    public static final String TAG = XTabFeedFragment.class.getCanonicalName();
    public final LongSparseArray<FeedDataKey> itemCache = new LongSparseArray<>();
    public FeedAdapter adapter;
    public FeedViewModel2 viewModel;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set in onCreate before super.onCreate, so it is already filled when the view models are
     * created; it serves as the tracking tag and as the feed path of both view models.
     */
    public String feedUrl = "";
    public String tabId = "";
    /**
     * Stays null when the fragment has no arguments, and getReportParams then returns null.
     * Otherwise it holds pull_type only when that argument is non-empty.
     */
    public Map<String, String> extraParams;
    /**
     * When false, onLoadStateChanged turns the spinner off on the next load state, even while a
     * load is running.
     */
    public boolean autoRefreshEnabled = true;
    /**
     * When null, createPageParams cannot look up a cached repository and always builds a new one,
     * and getLastId falls back to 1.
     */
    public DrawerItem feedItem = null;
    public DoubleBallSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Raised by the pull-to-refresh listener. Only while it is set does onLoadStateChanged drive
     * the spinner, and it is cleared once the spinner stops.
     */
    public boolean pendingRefresh;
    public DrawerTimingTracker headerHelper;
    public Integer lastSelectedPosition;
    /**
     * Armed by onScrollEvent on any non-zero LongValue and consumed by the next onScrolled call.
     * The LongValue(0) posted there does not arm it again, because onScrollEvent ignores zero.
     */
    public boolean pendingScrollReport = false;
    /**
     * Applied as the list's top padding in onFeedViewCreated; left, right and bottom are set to
     * zero there.
     */
    public int topPadding = 0;
    public int spacing = 0;
    public boolean useCache = false;
    /**
     * After a non-zero scroll event has armed pendingScrollReport, the first real scroll of this
     * list posts a single LongValue(0) on the bus.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScrollReport) {
                EventBus.getInstance().post(new LongValue(0L));
                pendingScrollReport = false;
            }
        }
    };
    /**
     * Its accept returns false for every key. createPageParams passes it to FeedViewModelFactory.
     */
    private static class RejectAllFilter implements FeedItemFilter {

        @Override
        public boolean accept(FeedDataKey feedDataKey) {
            return false;
        }
    }
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        feedList.setPadding(feedList.getPaddingLeft(), feedList.getPaddingTop(), feedList.getPaddingRight(), feedList.getPaddingBottom());
        // spacing is read at the moment this is called, so a later change to the field affects
        // only decorations created afterwards.
        return new SpacingItemDecoration(spacing);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The span count of 2 matches getSpanCount.
        StaggeredGridLayoutManager layoutManager = new MemorySafeStaggeredGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL);
        // With gap handling off, the layout manager does not move items between the two columns to
        // close gaps left after a layout change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return layoutManager;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.garvinia_feed_xtab_double_column_fragment;
    }

    @Override
    public void onFeedViewCreated(View view) {
        super.onFeedViewCreated(view);
        // createViewModel attaches the refresh listener only if this lookup has already run; if it
        // has not, pulling does nothing.
        swipeRefreshLayout = (DoubleBallSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        if (feedList != null) {
            feedList.setPadding(0, topPadding, 0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void saveScrollAndDuration() {
        // pageOffset receives the adapter position of the first completely visible item, and
        // pageCount receives that child's top in pixels. For example, item 6 with its top at 12 px
        // is stored as 6 and 12, and restoreScrollPosition scrolls back to position 6 with offset
        // 12.
        super.saveScrollAndDuration();

        if (layoutManager != null && feedViewModel != null) {
            feedViewModel.pageOffset = LayoutManagerUtils.getFirstCompletelyVisiblePosition(layoutManager);

            View v = layoutManager.findViewByPosition(feedViewModel.pageOffset);
            // If no view is found for the position, pageCount keeps its previous value.
            if (v != null) {
                feedViewModel.pageCount = v.getTop();
            }
        }
    }
    @Override
    public int getPreloadCount() {
        // A configured count of 3 returns 3. A count of 0 or 1, or no config at all, falls back to
        // the base fragment's value.
        PreloadConfig preloadConfig = CoreSettingKeys.LIVE_FEED_PRELOAD.getValue();
        int preloadCount = preloadConfig != null ? preloadConfig.getPreloadCount() : 0;

        return preloadCount > 1 ? preloadCount : super.getPreloadCount();
    }
    @Override
    public void onFeedShown() {
        super.onFeedShown();
    }
    @Override
    public String getTrackingTag() {
        // Falls back to an empty string when no feed URL has been built.
        return !StringUtils.isEmpty(feedUrl) ? feedUrl : "";
    }
    @Override
    public String getSubtitle() {
        return !StringUtils.isEmpty(tabId) ? tabId : "";
    }

    @Override
    public FeedAdapterBuilder.Config configureAdapter(FeedAdapterBuilder.Config builder) {
        FeedAdapterBuilder.Config config = new FeedAdapterBuilder.Config();
        config.fragment = this;
        config.dataProvider = listViewModel;
        config.recyclerView = feedList;
        config.onItemClick = item -> this.onItemClick(item);
        config.adapter = adapter;
        // These calls create a new layout manager and a new decoration for the config, separate
        // from the layoutManager field, which is read from feedList in onViewCreated.
        config.layoutManager = createLayoutManager();
        config.itemDecoration = createItemDecoration();
        // Paging is off and swipe is on; both banner callbacks are left empty.
        config.paging = false;
        config.spanCount = getSpanCount();
        config.swipeEnabled = true;
        config.pageName = "xtab_double_column";
        config.bannerListener = new BannerSwipeRefreshLayout.BannerLayoutListener() {
            @Override
            public void onViewPagerBound(ViewPager viewPager, View swipeRefreshLayout2) {

            }

            @Override
            public void onRecyclerViewBound(RecyclerView recyclerView) {

            }
        };
        return config;
    }

    @Override
    public FeedAdapter getAdapter() {
        return adapter;
    }
    @Override
    public Map<String, String> getReportParams() {
        return extraParams;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        int N = itemCache.size();
        for (int i = 0; i < N; i++) {
            FeedDataKey itemKey = itemCache.valueAt(i);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated registers the listener only when items were already present; removing a
        // listener that was never added leaves the RecyclerView unchanged.
        feedList.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both binders' cached widths are cleared together. notifyDataSetChanged then rebinds
        // every card, so each card picks up the new configuration.
        FeedCardRenderer.cachedWidth = FeedItemBinder.cachedWidth = -1;
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // pageLive carries an adapter position. Only a holder that is already bound is used, so a
        // position that is off screen does nothing. After 500 ms the holder is told it is visible
        // and the list scrolls to it, but only if the fragment is still visible and resumed.
        feedController.drawerState.pageLive.observe(getViewLifecycleOwner(), (position) -> {
            if (position == null) return;

            RecyclerView.ViewHolder viewHolder = feedList.findViewHolderForAdapterPosition(position);

            if (viewHolder instanceof BaseFeedHolder) {
                feedList.postDelayed(() -> {
                    if (getUserVisibleHint() && isResumed()) {
                        ((BaseFeedHolder) viewHolder).onVisible();
                        LayoutManagerUtils.scrollToPosition(layoutManager, position, 0);
                    }
                }, 500);
            }
        });

        // Read after super.onViewCreated. saveScrollAndDuration and restoreScrollPosition use this
        // field.
        layoutManager = feedList.getLayoutManager();

        // The scroll listener is attached only when the adapter already holds items at view
        // creation. Otherwise pendingScrollReport is never consumed by this list.
        if (adapter.getItems() != null && !Lists.isEmpty(adapter.getItems())) {
            feedList.addOnScrollListener(scrollListener);
        }
        if (viewModel != null) {
            // Keeps lastSelectedPosition in sync with countLive for as long as the view lives.
            viewModel.countLive.observe(getViewLifecycleOwner(), v -> this.lastSelectedPosition = v);
        }

        HashMap<String, String> enterParams = new HashMap<>();
        enterParams.put("event_belong", "tab_click");
        EventTracker.getInstance().sendLog("live_enter", enterParams);

        // Each loading update is passed to restoreScrollPosition, which acts only on SUCCESS.
        listViewModel.loadingLive.observe(getViewLifecycleOwner(), this::restoreScrollPosition);
    }

    // Passes the cached list through unchanged.
    public static List filterList(FeedDataKey key, List list) {
        return list;
    }
    public void onScrollEvent(LongValue numScroll) {
        if (numScroll.value != 0L) {
            pendingScrollReport = true;
        }
    }
    /**
     * Example: a pull sets pendingRefresh, and a running state with autoRefreshEnabled shows the
     * spinner. The finishing state hides it, and pendingRefresh is cleared. Loads that were not
     * started by a pull leave the spinner alone.
     */
    public void onLoadStateChanged(LoadState loadState) {
        if (swipeRefreshLayout != null && pendingRefresh) {
            swipeRefreshLayout.setRefreshing(loadState != null && autoRefreshEnabled && loadState.isRunning());
            if (!swipeRefreshLayout.isRefreshing()) {
                pendingRefresh = false;
            }
        }
    }
    public void onTabClicked() {
    }

    /**
     * The position is restored only if it is above 0 and the adapter has more items than it, so
     * offset 6 needs at least 7 items. Both values are then reset, so a saved position is applied
     * once.
     */
    public void restoreScrollPosition(BaseFeedRepository.LoadStatus loadStatus) {
        if (loadStatus != BaseFeedRepository.LoadStatus.SUCCESS) return;

        if (feedViewModel != null && feedViewModel.pageOffset > 0) {
            if (adapter.getItemCount() > feedViewModel.pageOffset) {
                LayoutManagerUtils.scrollToPosition(layoutManager, feedViewModel.pageOffset, feedViewModel.pageCount);
            }
        }

        feedViewModel.pageCount = 0;
        feedViewModel.pageOffset = 0;
    }

    @Override
    public DrawerItem getAdapterSource() {
        return feedItem;
    }

    @Override
    public FeedViewModelFactory createPageParams() {
        FeedDataSource feedRepository = null;
        FeedDataKey feedDataKey = null;
        // Reuse the repository already cached for this tab, if any.
        if (feedItem != null
                && !TextUtils.isEmpty(feedItem.reqFrom)) {
            // The key is built from reqFrom, url and id, so two drawer items that share all three
            // share one cached repository.
            feedDataKey = FeedDataKey.create(feedItem.reqFrom, feedItem.url, feedItem.id);
            feedRepository = (FeedDataSource) FeedDataFactory.INSTANCE.manager().getSession(feedDataKey);
        }

        if (feedRepository == null) {
            // A new repository gets a CacheStore that groups entries by the key's hashCode, merges
            // them with InterleaveFunction and passes lists through filterList unchanged.
            feedRepository = new XTabLiveFeedRepository(
                    FeedDataFactory.INSTANCE.manager(),
                    NetworkManager.getInstance().getService(FeedApi.class),
                    new ExtraCache<>(),
                    new CacheStore<>(FeedDataKey::hashCode, new InterleaveFunction(), XTabFeedFragment::filterList),
                    new ExtraCache<>(),
                    FeedDataFactory.INSTANCE.loginChecker(),
                    null,
                    new FeedAdapterHolder(FeedProviders.getInstance())
            );
        }

        // A reused repository of another type gets no room context.
        if (feedRepository instanceof XTabLiveFeedRepository) {
            ((XTabLiveFeedRepository) feedRepository).roomContext = this;
        }

        // The factory also backs pageParams, which onCreate and createViewModel use to build both
        // view models.
        return new FeedViewModelFactory(feedRepository, FeedProviders.getInstance(), LiveFeedContext.appContext().getApplicationContext(),
                new RejectAllFilter(),
                new FeedUserSource()
        );
    }

    public FeedDataKey getFeedKey() {
        return null;
    }

    @Override
    public String getEnterFrom(boolean bridge) {
        return "homepage_xlive-live_cover";
    }

    @Override
    public long getLastId() {
        // Used as pageParams.feedId before each view model is created.
        return this.feedItem != null ? feedItem.id : 1L;
    }
    public String getPageId() {
        return "a100.a202";
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

    @Override
    public String rewriteParam(String source) {
        return source;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the start of the feed-init timing stage, tied to this fragment's lifecycle.
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit);
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit.name(), getLifecycle(), getContext());
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit.name(), getLifecycle(), getContext());
        // The URL is built before super.onCreate, so whatever super.onCreate triggers already sees
        // feedUrl.
        UrlBuilder urlBuilder = new UrlBuilder("/webcast/feed/");
        urlBuilder.addParam("source_key", "homepage_xlive_live_cover");
        urlBuilder.addInt("need_map", 1);
        feedUrl = urlBuilder.build();
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            extraParams = new HashMap<>();
            String pullType = arguments.getString("pull_type");
            if (!TextUtils.isEmpty(pullType)) {
                extraParams.put("pull_type", pullType);
            }
        }
        if (arguments != null) {
            // A missing drawer_enter_time reads as 0, and a missing pull_type reads as an empty
            // string.
            long drawerEnterTime = arguments.getLong("drawer_enter_time");
            DrawerTimingTracker.stats.setCoverLoadStart(drawerEnterTime);

            String pullType = arguments.getString("pull_type", "");
            DrawerTimingTracker.stats.setActionType(pullType);
        }

        pageParams.feedId = getLastId();
        // Both view models come from the same pageParams factory; feedId is set just before each
        // one is created.
        this.viewModel = new ViewModelProvider(this, pageParams).get(FeedViewModel2.class);
        this.viewModel.registerListeners();
        this.viewModel.feedUrl = feedUrl;
        viewModel.setGroupingDisabled(true);

        // The adapter comes from the view holder factory. Tab-click events that carry a DrawerItem
        // are routed to onTabClicked.
        adapter = new LiveFeedViewHolderFactory(this, null, null, (event, data) -> {
            if (event != null && event == TabEventListener.Event.TAB_CLICK && data instanceof DrawerItem) {
                DrawerItem item = (DrawerItem) data;
                onTabClicked();
            }
        }).createViewHolder();

        HashMap<String, String> eventParam = new HashMap<>();
        eventParam.put("event_type", "click");
        eventParam.put("event_belong", "tab_click");
        eventParam.put("enter_from_merge", "live_merge");
        EventTracker.getInstance().sendLog("live_enter", eventParam);

        tryReport("onCreate()");
        // LongValue events arrive on the main thread and are disposed with this fragment's
        // lifecycle. They are what arms pendingScrollReport.
        EventBus.getInstance().observeMain(LongValue.class)
                .compose(RxTransformers.bindLifecycle(this))
                .as(AutoDisposeHelper.bind(this))
                .subscribe(this::onScrollEvent);
    }

    private void tryReport(String from) {
        // Logs the page name only while the fragment is visible to the user.
        if (getUserVisibleHint()) {
            HashMap<String, String> pageParams = new HashMap<>();
            pageParams.put("page_name", XTabFeedFragment.class.getName());
            FeedLogger.getInstance().logMessage("garvinia_page", String.valueOf(pageParams));
        }
    }

    @Override
    public BaseFeedViewModel createViewModel() {
        pageParams.roomState = this;
        pageParams.feedId = getLastId();
        this.feedViewModel = new ViewModelProvider(this, pageParams).get(VideoFeedViewModel.class);
        // The feed id is read before the path is applied. If applying feedUrl changed the id, the
        // saved scroll state is cleared and the feed is reloaded; for example, an id that goes
        // from one value to another triggers the reload, while an unchanged id does not.
        final String feedId = feedViewModel.getFeedId();
        if (!TextUtils.isEmpty(this.feedUrl)) {
            feedViewModel.setFeedPath(feedUrl);
        }
        if (!TextUtils.equals(feedId, feedViewModel.getFeedId())) {
            feedViewModel.needsReload = false;
            feedViewModel.pageCount = 0;
            feedViewModel.pageOffset = 0;
            feedViewModel.reloadFeed();
        }

        // Observing through getViewLifecycleOwner requires the fragment's view to exist when this
        // method runs.
        feedViewModel.loadState.observe(getViewLifecycleOwner(), this::onLoadStateChanged);

        // With no live service, recordType is drawer_null, which maps to drawer_hot. Only the two
        // homepage_follow values give drawer_follow.
        String recordType = LiveServiceProvider.getLiveService() == null ? "drawer_null" : LiveServiceProvider.getLiveService().getLiveOntologyRecord().getEnterFrom();
        String drawer_type = "homepage_follow".equals(recordType) || "homepage_follow_ecom".equals(recordType) ? "drawer_follow" : "drawer_hot";
        headerHelper = new DrawerTimingTracker(this, feedViewModel.loadingLive, feedViewModel.loadResultLive,
                drawer_type, "drawer_cover", recordType == null ? "" : recordType);

        if (swipeRefreshLayout != null) {
            // A pull raises pendingRefresh so the spinner follows the load, starts the refresh,
            // and reports a pull-down to the timing tracker. Without a network the refresh is
            // still requested and a toast is shown as well. When FeedConfig is enabled, pending
            // image preloads are also cleared.
            swipeRefreshLayout.setOnRefreshListener(() -> {
                pendingRefresh = true;
                feedViewModel.refreshFeed("xtab_double_column_" + "refresh");
                if (headerHelper != null) {
                    headerHelper.onTabChanged(DrawerTimingTracker.stats.getTypePullDown());
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), R.string.garvinia_feed_live_no_network);
                }
                if (FeedConfig.enabled) {
                    ImageRequests.preloader().clear();
                }
            });
        }

        return feedViewModel;
    }

    @Override
    public boolean isLiveDrawerVisible() {
        // As room context, this fragment always reports the drawer as visible and returns -1 as
        // its room id.
        return true;
    }

    @Override
    public long getRoomId() {
        return -1L;
    }
}
