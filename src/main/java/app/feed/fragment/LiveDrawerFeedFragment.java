/*
 * Shows a live feed as a two-column grid inside a drawer and lets the user switch that feed
 * between drawer tabs. Each tab id maps to a data key in feedCache. A tab click points the
 * activity-scoped VideoFeedViewModel at that key, reloads it and subscribes to its refreshes. Load
 * states from the view models drive two pull-to-refresh spinners, the float tab view, the room
 * play component and the host RoomController. Visible time is summed from onResumeTracking to
 * saveScrollAndDuration or onPause and reported in onDestroy, which also sends the episode ids of
 * the loaded items to a recycle endpoint. Most methods first ask PatchProxy and return its result
 * instead of running their body when it reports the call as supported.
 */
package app.feed.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.live.core.setting.CoreSettingKeys;
import com.bytedance.android.live.core.viewholder.MemorySafeGridLayoutManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.BaseFeedRoomPlayComponent;
import com.bytedance.android.livesdk.feed.LiveFeedRoomPlayComponent;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdk.feed.api.RecycleFeedApi;
import com.bytedance.android.livesdk.feed.context.LiveFeedContext;
import com.bytedance.android.livesdk.feed.drawerfeed.repository.LiveDrawerFeedRepository;
import com.bytedance.android.livesdk.feed.repository.BaseFeedRepository;
import com.bytedance.android.livesdk.feed.widget.LiveFeedFloatTabView;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.paging.cache.ExtraCache;
import app.live.sdk.base.common.cache.CacheStore;
import app.perf.WidgetEventTracker;
import app.paging.PagedController;
import app.loading.LoadState;
import app.common.util.ImageRequests;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.network.api.NetworkManager;
import app.core.ServiceLocator;
import app.feed.model.PreloadConfig;
import app.ui.toast.ToastUtils;
import app.live.room2.RoomController;
import app.events.EventBus;
import app.feed.room.DrawerTimingTracker;
import app.feed.room.FeedAdapterHolder;
import app.live.sdk.main.feed.FeedConfig;
import app.feed.room.FeedCoordinator;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedDataSource;
import app.feed.room.FeedSession;
import app.feed.room.FeedItemFilter;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedViewModelFactory;
import app.feed.room.InterleaveFunction;
import app.feed.room.TabEventListener;
import app.feed.fennevan.FeedAdapter;
import app.feed.fennevan.FeedAdapterBuilder;
import app.feed.fragment.BaseFeedFragment;
import app.live.feed.channel.FeedChannelFilter;
import app.live.feed.drawer2.FeedItemView;
import app.feed.data.FeedDataFactory;
import app.live.drawer.listener.DrawerMarker;
import app.feed.state.IndexHolder;
import live.feed.model.LongValue;
import app.cover.FeedLogger;
import app.live.sdk.core.feed.room.DrawerItem;
import app.feed.room.data.FeedDataKey;
import app.feed.room.tabs.FeedProviders;
import feed.user.FeedUserSource;
import app.feed.viewholder.BaseFeedHolder;
import app.feed.viewholder.FeedItemBinder;
import app.feed.viewholder.FeedItemBinder;
import app.feed.tab.BaseFeedViewModel;
import app.feed.tab.FeedViewModel2;
import app.feed.tab.VideoFeedViewModel;
import app.live.stats.RoomParamsReporter;
import app.prefs.LiveSettingKeys2;
import app.live.stats.EventTracker;
import app.live.room3.LiveServiceProvider;
import app.live.sdk.player.title.TitleProvider;
import app.overlay.ui.PlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves as the feed page, as the room context for any LiveDrawerFeedRepository built in
 * createPageParams, and as the FeedLiveParams source whose answers are the constant methods at the
 * end of the class.
 */
public class LiveDrawerFeedFragment extends BaseFeedFragment
        implements FeedLiveParams, LiveDrawerFeedRepository.RoomContext, DrawerMarker {
    /**
     * Passed to every PatchProxy.proxy call made by this class's own methods; each anonymous class
     * below declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = LiveDrawerFeedFragment.class.getCanonicalName();

    /**
     * Returned to the room play component through the callback's rootView(), read at call time.
     */
    public View rootView;

    public TextView watchHistoryView;

    public PlayerView surfaceView;

    public LiveFeedFloatTabView floatTabView;

    public FeedItemView coverView;

    public ImageView watchIcon;

    /**
     * Built in onCreate from LiveFeedViewHolderFactory. The span lookup, onConfigurationChanged,
     * onFeedStateChanged and the play component callback all read it, so it has to exist before
     * the list is laid out or the configuration changes.
     */
    public FeedAdapter adapter;

    /**
     * Taken from feedList in onViewCreated. saveScrollAndDuration and onFeedStateChanged use it to
     * save and restore the scroll spot, and the scroll listener reads the first visible row from
     * it.
     */
    public GridLayoutManager layoutManager;

    public DoubleBallSwipeRefreshLayout doubleBallRefreshLayout;

    /**
     * Set to true only by the double-ball refresh listener and cleared in onLoadStateChanged once
     * that layout stops refreshing, so load states drive the double-ball spinner only after the
     * user pulled it.
     */
    public boolean doubleBallRefreshing;

    /**
     * Set only by newInstance. onCreate, onFeedViewCreated, getDataCenter and onDestroy
     * dereference it without a null check, so the fragment has to be built through newInstance.
     */
    public RoomController hostCallback;

    /**
     * Created in createViewModel from the activity view model's loading and result data; the
     * refresh listeners report a pull-down to it when it exists.
     */
    public DrawerTimingTracker feedHelper;

    /**
     * Fragment-scoped FeedViewModel2 made in onCreate from pageParams; its countLive supplies
     * pendingPosition. It is separate from the activity-scoped feedViewModel made in
     * createViewModel.
     */
    public FeedViewModel2 viewModel;

    /**
     * Created only in onActivityCreated and only when a live service exists, so each use in this
     * class checks it for null first.
     */
    public LiveFeedRoomPlayComponent roomPlayComponent;

    /**
     * Shared manager that maps data keys to feed sessions; onTabItemClick reads sessions from it
     * and registers the session under a new tab key.
     */
    public FeedDataManager feedRepository = FeedDataFactory.INSTANCE.manager();

    /**
     * Row index from viewModel.countLive; while null the scroll listener does nothing on idle
     * settles.
     */
    public Integer pendingPosition = null;

    /**
     * elapsedRealtime at the last onResumeTracking, or 0 when no visible stretch is open. Example:
     * resumed at 10000 and paused at 13500 adds 3500 to stayDuration and resets this to 0, so a
     * second pause adds nothing.
     */
    public long resumeTime = 0L;
    public long stayDuration = 0L;
    /**
     * Armed by onFeedItemEvent for a nonzero LongValue and cleared by the next onScrolled, which
     * posts one LongValue(0); the zero value is ignored by onFeedItemEvent, so the post does not
     * re-arm the flag.
     */
    public boolean needNotifyScroll = false;

    /**
     * Added in onViewCreated and removed in onDestroyView. It hides the float tab when scrolling
     * settles at or above pendingPosition, and turns a pending scroll notice into one EventBus
     * post.
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // True after a settle that did not hide the float tab, false after one that did;
        // onScrolled stops early while it is false.
        public boolean hasInteracted = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 58416).isSupported) {
                return;
            }
            // Without a position from countLive there is nothing to compare the first visible row
            // against, so the settle is ignored.
            if (pendingPosition == null) {
                return;
            }
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. Example: pendingPosition 6 and first
            // visible row 4 with the tab shown hides it at once; first visible row 8 only marks
            // the user as having interacted.
            if (newState == 0) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first <= pendingPosition && floatTabView.visible) {
                    floatTabView.hideInstantly();
                    this.hasInteracted = false;
                } else {
                    this.hasInteracted = true;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 58417).isSupported) {
                return;
            }
            super.onScrolled(recyclerView, dx, dy);
            // Runs on any scroll movement, before the hasInteracted check, so a pending notice
            // goes out even when the tab logic is idle.
            if (needNotifyScroll) {
                EventBus.getInstance().post(new LongValue(0L));
                needNotifyScroll = false;
            }
            if (!this.hasInteracted) {
                return;
            }
            Integer position = pendingPosition;
        }
    };

    /**
     * Tab id to data key. The first tab switch also stores the previous tab's active request, so
     * later switches back to it find a key; entries are added but never removed while the fragment
     * lives.
     */
    public final Map<Long, FeedDataKey> feedCache = new HashMap<>();

    /**
     * Episode ids in this set are left out of the comma-separated list that onDestroy sends to the
     * recycle endpoint.
     */
    public Set<Long> excludedEpisodeIds = new HashSet<>();

    /**
     * Feed path for the page: the live service's drawer URL, else the first local tab's url, later
     * replaced by each clicked tab's url. createViewModel and onCreate pass it to the view models.
     */
    public String drawerPageName = "";

    /**
     * The clicked tab's reqFrom, returned by getSubtitle and empty until the first tab click.
     */
    public String drawerSource = "";

    /**
     * Together with allowRefresh and a running load state, gates the banner spinner; onFeedLoaded
     * sets it back to true.
     */
    public boolean loadFinished = true;

    /**
     * Current drawer tab; it stays null until onCreate takes the first local tab (only when the
     * live service gives no drawer URL) or a tab is clicked.
     */
    public DrawerItem selectedTab = null;

    /**
     * Gates only the banner spinner, not the double-ball one, and is reset to true after every
     * load state change.
     */
    public boolean allowRefresh = true;

    /**
     * Holds the single refresh subscription for the current tab; onTabItemClick disposes the old
     * one before subscribing to the new tab's session.
     */
    private Disposable tabRefreshDisposable;

    /**
     * Filter handed to the view model factory in createPageParams; accept returns false for every
     * key.
     */
    public static class NoOpFeedFilter implements FeedItemFilter {
        public NoOpFeedFilter() {
        }

        @Override
        public boolean accept(FeedDataKey item) {
            return false;
        }
    }

    /**
     * The static accessors below give the anonymous listeners and callbacks in this class a way to
     * reach the inherited refreshLayout and feedList fields.
     */
    public static BannerSwipeRefreshLayout getBannerForPager(LiveDrawerFeedFragment feedFragment) {
        return feedFragment.refreshLayout;
    }

    public static BannerSwipeRefreshLayout getBannerForRecycler(LiveDrawerFeedFragment feedFragment) {
        return feedFragment.refreshLayout;
    }

    public static RecyclerView getRecyclerView(LiveDrawerFeedFragment feedFragment) {
        return feedFragment.feedList;
    }

    public static BannerSwipeRefreshLayout getBannerForRepresentation(LiveDrawerFeedFragment fragment) {
        return fragment.refreshLayout;
    }

    /**
     * Static entry point; PatchProxy is asked with a null target because there is no instance yet.
     * The controller is stored before any lifecycle method runs.
     */
    public static BaseFeedFragment newInstance(RoomController roomController) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roomController}, null, changeQuickRedirect, true, 58439);
        if (result.isSupported) {
            return (BaseFeedFragment) result.result;
        }
        LiveDrawerFeedFragment fragment = new LiveDrawerFeedFragment();
        fragment.hostCallback = roomController;
        return fragment;
    }

    @Override
    public String getSubtitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58430);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A tab without a request source leaves the subtitle empty rather than null.
        if (!StringUtils.isEmpty(this.drawerSource)) {
            return this.drawerSource;
        }
        return "";
    }

    /**
     * Falls back to 1 when no tab is chosen, so onCreate, createViewModel and the feedCache logic
     * always get an id.
     */
    public long getSelectedTabId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58456);
        if (result.isSupported) {
            return (Long) result.result;
        }
        DrawerItem tab = this.selectedTab;
        if (tab != null) {
            return tab.id;
        }
        return 1L;
    }

    /**
     * Binds the drawer views found in the inflated layout, tracks the history icon as shown, and
     * wires the history entry's click handler.
     */
    @Override
    public void onFeedViewCreated(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58459).isSupported) {
            return;
        }
        super.onFeedViewCreated(view);
        this.doubleBallRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // Same event name as the click handler below, told apart by the action_type value.
        HashMap showMap = LiveUtils.mapOfTwo("drawer_page", "homepage_hot", "action_type", "show");
        EventTracker.of((DataCenter) this.hostCallback.getDataCenter()).track("vs_drawer_history_page_icon", showMap);
        this.surfaceView = view.findViewById(R.id.surface);
        this.floatTabView = view.findViewById(R.id.float_tab_view);
        this.coverView = view.findViewById(R.id.cover_view);
        this.watchIcon = view.findViewById(R.id.watch_id);
        this.watchHistoryView = view.findViewById(R.id.watch_history);
        // feedList comes from the base class and may be null here, so the dark background is only
        // applied when it exists.
        if (this.feedList != null) {
            this.feedList.setBackgroundColor(Color.parseColor("#161616"));
        }
        this.watchHistoryView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 58426).isSupported) {
                    return;
                }
                ((IHostAction) ServiceLocator.getService(IHostAction.class)).handleSchema(getContext(), "aweme://webview/?url=https%3A%2F%2Ffeed.example%2Ffalcon%2Ffe_lynx_main_web%2Flong_video_history%2Findex.html%3Fhide_nav_bar%3D1&hide_nav_bar=1&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_lynx_main_long_video_history%26bundle%3Dindex.js%26module_name%3Dpage_long_video_history%26bg_theme%3D%2523161823%26loading_bgcolor%3D%2523161823%26hide_nav_bar%3D1", new Bundle());
                HashMap<String, String> map = new HashMap<>();
                map.put("drawer_page", "homepage_hot");
                map.put("action_type", "click");
                EventTracker.of((DataCenter) LiveDrawerFeedFragment.this.hostCallback.getDataCenter()).track("vs_drawer_history_page_icon", map);
                EventTracker.of((DataCenter) LiveDrawerFeedFragment.this.hostCallback.getDataCenter()).track("enter_history_page", map);
            }
        });
    }

    /**
     * Never returns null: an empty or unset page name comes back as an empty string.
     */
    public String getDrawerPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58447);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!StringUtils.isEmpty(this.drawerPageName)) {
            return this.drawerPageName;
        }
        return "";
    }

    /**
     * Saves the scroll spot for onFeedStateChanged and closes the open visible stretch. pageOffset
     * holds the first fully visible row and pageCount that row's top in pixels; example: row 5
     * whose top is at -40 is restored as position 5 with offset -40.
     */
    @Override
    public void saveScrollAndDuration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58473).isSupported) {
            return;
        }
        super.saveScrollAndDuration();
        if (this.layoutManager != null && this.feedViewModel != null) {
            this.feedViewModel.pageOffset = this.layoutManager.findFirstCompletelyVisibleItemPosition();
            // With no fully visible row the position is -1, no view is found and pageCount keeps
            // its old value; onFeedStateChanged ignores an offset that is not above 0.
            View findViewByPosition = this.layoutManager.findViewByPosition(this.feedViewModel.pageOffset);
            if (findViewByPosition != null) {
                this.feedViewModel.pageCount = findViewByPosition.getTop();
            }
        }
        // Adds only the open stretch and resets resumeTime, so calling this and then onPause does
        // not count the same time twice.
        if (this.resumeTime > 0L) {
            this.stayDuration += SystemClock.elapsedRealtime() - this.resumeTime;
            this.resumeTime = 0L;
        }
    }

    @Override
    public void onResumeTracking() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58458).isSupported) {
            return;
        }
        super.onResumeTracking();
        // Opens a visible stretch; the elapsed time is added on the next saveScrollAndDuration,
        // onPause or onDestroy.
        this.resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean canShowFeed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58464);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.canShowFeed();
    }

    /**
     * Requires hostCallback to be set, as newInstance does.
     */
    public DataCenter getDataCenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58465);
        if (result.isSupported) {
            return (DataCenter) result.result;
        }
        return (DataCenter) this.hostCallback.getDataCenter();
    }

    /**
     * The flag argument does not change the result. The page tag comes from a second PatchProxy
     * call when supported, otherwise from the live service's enter-from and enter-method values.
     */
    @Override
    public String getEnterFrom(boolean flag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58460);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder();
        PatchProxyResult tagResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58443);
        String pageTag;
        if (tagResult.isSupported) {
            pageTag = (String) tagResult.result;
        } else {
            // Without a live service the channel filter gets "drawer_null" and "drawer_cover" as
            // its inputs.
            String homepageTag = LiveServiceProvider.getLiveService() != null ? LiveServiceProvider.getLiveService().getLiveOntologyRecord().getEnterFrom() : "drawer_null";
            String coverTag = LiveServiceProvider.getLiveService() != null ? LiveServiceProvider.getLiveService().getLiveOntologyRecord().getEnterMethod() : "drawer_cover";
            // The city check runs before the follow check, so inputs that match both give
            // "drawer_city"; anything matching neither gives "drawer_hot".
            pageTag = FeedChannelFilter.INSTANCE.isCityChannel(homepageTag, coverTag) ? "drawer_city"
                    : FeedChannelFilter.INSTANCE.isFollowChannel(homepageTag, coverTag) ? "drawer_follow" : "drawer_hot";
        }
        // The chosen tag and the "-drawer_cover" suffix go to LiveUtils.appendAndToString together
        // with a fresh builder.
        return LiveUtils.appendAndToString(builder, pageTag, "-drawer_cover");
    }

    /**
     * Observes the activity view model's load state from createViewModel. It updates both
     * spinners, refreshes the play component on success, hides the float tab and reattaches the
     * host controller once loading is no longer running.
     */
    public void onLoadStateChanged(LoadState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 58436).isSupported) {
            return;
        }
        BannerSwipeRefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            // The banner spinner shows only while the load is running, the last tab load has
            // finished and allowRefresh holds; otherwise it is turned off.
            refreshLayout.setRefreshing(state != null && this.loadFinished && state.isRunning() && this.allowRefresh);
        }
        DoubleBallSwipeRefreshLayout doubleBallLayout = this.doubleBallRefreshLayout;
        // The double-ball spinner follows the load state only after its own pull set
        // doubleBallRefreshing.
        if (doubleBallLayout != null && this.doubleBallRefreshing) {
            doubleBallLayout.setRefreshing(state != null && this.loadFinished && state.isRunning());
            // Once the double-ball layout reports it has stopped, the flag is cleared so later
            // load states leave that spinner alone.
            if (!this.doubleBallRefreshLayout.isRefreshing()) {
                this.doubleBallRefreshing = false;
            }
        }
        // allowRefresh only affects the one load state that follows the change that cleared it.
        this.allowRefresh = true;
        if (state.status.equals(LoadState.Status.SUCCESS)) {
            LiveFeedRoomPlayComponent liveFeedRoomPlayComponent = this.roomPlayComponent;
            if (liveFeedRoomPlayComponent != null) {
                liveFeedRoomPlayComponent.refresh();
            }
        }
        LiveFeedFloatTabView tabView = this.floatTabView;
        // The float tab is hidden with an animation on every load state change while it is
        // visible.
        if (tabView != null && tabView.visible) {
            tabView.animateHide();
        }
        // Any status other than RUNNING, success or failure, calls attach on the host controller.
        if (state.status != LoadState.Status.RUNNING) {
            RoomController controller = this.hostCallback;
            if (controller != null) {
                controller.attach();
            }
        }
    }

    /**
     * Null before any tab is chosen.
     */
    @Override
    public DrawerItem getAdapterSource() {
        return this.selectedTab;
    }

    public void onTabEvent(TabEventListener.Event event, Object data) {
        if (PatchProxy.proxy(new Object[]{event, data}, this, changeQuickRedirect, false, 58451).isSupported) {
            return;
        }
        // Only tab clicks carrying a DrawerItem switch the feed; other events and payloads are
        // ignored.
        if (event != null && event == TabEventListener.Event.TAB_CLICK && (data instanceof DrawerItem)) {
            onTabItemClick((DrawerItem) data);
        }
    }

    /**
     * Switches the shared activity view model to the clicked tab: it records the tab, ensures a
     * data key for it in feedCache, repoints the view model, reloads, and replaces the refresh
     * subscription. Clicking the current tab again still reloads and resubscribes.
     */
    private void onTabItemClick(DrawerItem drawerItem) {
        if (PatchProxy.proxy(new Object[]{drawerItem}, this, changeQuickRedirect, false, 58453).isSupported) {
            return;
        }
        long previousTabId = getSelectedTabId();
        this.selectedTab = drawerItem;
        this.drawerPageName = drawerItem.url;
        this.drawerSource = drawerItem.reqFrom;
        // drawerState is cast to VideoFeedViewModel, the class createViewModel obtains, so both
        // paths work on the same activity-scoped instance.
        final VideoFeedViewModel drawerViewModel = (VideoFeedViewModel) this.feedController.drawerState;
        if (!this.feedCache.containsKey(drawerItem.id)) {
            // On the very first tab switch, the request that was active before the switch is also
            // cached under the previous tab id, so switching back finds it. previousTabId was
            // read before selectedTab was replaced above.
            if (this.feedCache.isEmpty()) {
                this.feedCache.put(Long.valueOf(previousTabId), drawerViewModel.getRequest());
            }
            // The key is built after selectedTab was replaced, so getSelectedTabId here returns
            // the clicked tab's id.
            this.feedCache.put(Long.valueOf(drawerItem.id), FeedDataKey.create(drawerItem.reqFrom, drawerItem.url, getSelectedTabId()));
        }
        // The session is looked up by the view model's request before cachedRequest changes, so it
        // belongs to the tab being left.
        FeedSession<FeedItem> obtain = this.feedRepository.getSession(drawerViewModel.getRequest());
        drawerViewModel.needsReload = false;
        // needsReload is cleared and cachedRequest is set before startObserving and reloadFeed.
        // Those calls then read the new tab's key instead of the old one.
        drawerViewModel.cachedRequest = this.feedCache.get(drawerItem.id);
        // The session found above is registered under the clicked tab's key.
        this.feedRepository.registerSession(this.feedCache.get(drawerItem.id), obtain);
        drawerViewModel.updateFeedInfo(drawerItem.url, drawerItem.reqFrom);
        drawerViewModel.setFeedPath(this.drawerPageName);
        drawerViewModel.startObserving();
        drawerViewModel.reloadFeed();
        // The source is looked up again after reloadFeed, by the view model's now-current request.
        // This subscription follows the clicked tab's pages, and each page calls onFeedLoaded on
        // the main thread. Errors are only logged.
        if (this.tabRefreshDisposable != null) {
            this.tabRefreshDisposable.dispose();
        }
        this.tabRefreshDisposable = ((BaseFeedRepository) this.feedRepository.getSession(drawerViewModel.getRequest())).observeRefresh().observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::onFeedLoaded,
                throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 58446).isSupported) {
                        return;
                    }
                    Logger.e(throwable.toString());
                });
        // The subscription is also handed to addDisposable so it can be disposed with the
        // fragment's other subscriptions.
        addDisposable(this.tabRefreshDisposable);
        LiveFeedRoomPlayComponent liveFeedRoomPlayComponent = this.roomPlayComponent;
        if (liveFeedRoomPlayComponent != null) {
            // A tab switch always marks the play component active again.
            liveFeedRoomPlayComponent.setActive(true);
        }
    }

    /**
     * Reacts to IndexHolder events from the EventBus: index 0 detaches the host controller, index
     * 1 shows it, and any other index is ignored.
     */
    public void onPageEvent(IndexHolder indexHolder) {
        if (PatchProxy.proxy(new Object[]{indexHolder}, this, changeQuickRedirect, false, 58475).isSupported) {
            return;
        }
        int index = indexHolder.index;
        if (index == 0) {
            RoomController controller = this.hostCallback;
            if (controller != null) {
                controller.detach();
            }
        } else if (index == 1) {
            RoomController controller = this.hostCallback;
            if (controller != null) {
                controller.show();
            }
        }
    }

    /**
     * Builds the factory for this page's view models. It reuses the session already registered for
     * the selected tab's key when the tab has a request source, and otherwise builds a new
     * LiveDrawerFeedRepository.
     */
    @Override
    public FeedViewModelFactory createPageParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58435);
        if (result.isSupported) {
            return (FeedViewModelFactory) result.result;
        }
        FeedDataSource query = null;
        // The lookup key combines reqFrom, url and tab id, the same parts onTabItemClick uses for
        // new tab keys.
        if (this.selectedTab != null && !TextUtils.isEmpty(this.selectedTab.reqFrom)) {
            query = (FeedDataSource) FeedDataFactory.INSTANCE.manager().getSession(FeedDataKey.create(this.selectedTab.reqFrom, this.selectedTab.url, this.selectedTab.id));
        }
        FeedDataSource repository = query;
        if (query == null) {
            // The CacheStore keys entries by the data key's hashCode, combines pages with
            // InterleaveFunction and passes lists through unchanged via passThroughList.
            repository = new LiveDrawerFeedRepository(FeedDataFactory.INSTANCE.manager(), NetworkManager.getInstance().getService(FeedApi.class), new ExtraCache<>(),
                    new CacheStore<>(FeedDataKey::hashCode, new InterleaveFunction(), LiveDrawerFeedFragment::passThroughList),
                    new ExtraCache<>(), FeedDataFactory.INSTANCE.loginChecker(), null, new FeedAdapterHolder(FeedProviders.getInstance()));
        }
        // Only a newly built LiveDrawerFeedRepository reports back to this fragment. A reused
        // source keeps whatever room context it already had.
        if (repository instanceof LiveDrawerFeedRepository) {
            ((LiveDrawerFeedRepository) repository).roomContext = this;
        }
        // The factory gets the application context, not the fragment's context.
        return new FeedViewModelFactory(repository, FeedProviders.getInstance(), LiveFeedContext.appContext().getApplicationContext(), new NoOpFeedFilter(), new FeedUserSource());
    }

    /**
     * A value of 0 is the fragment's own post from onScrolled, so only nonzero values arm
     * needNotifyScroll.
     */
    public void onFeedItemEvent(LongValue longValue) {
        if (PatchProxy.proxy(new Object[]{longValue}, this, changeQuickRedirect, false, 58467).isSupported) {
            return;
        }
        if (longValue.value != 0L) {
            this.needNotifyScroll = true;
        }
    }

    /**
     * Builds the room play component once the activity exists, and only when a live service is
     * present; without one roomPlayComponent stays null for the fragment's life.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 58437).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        if (LiveServiceProvider.getLiveService() != null) {
            LiveServiceProvider.getLiveService().getLivePlayerClientPool().getClient(-1L, -1L);

            // Each getter reads the fragment's fields when called, so the component sees views and
            // the adapter as they are at that moment, including views bound later in
            // onFeedViewCreated.
            BaseFeedRoomPlayComponent.Callback callback = new BaseFeedRoomPlayComponent.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public PlayerView playerView() {
                    return LiveDrawerFeedFragment.this.surfaceView;
                }

                @Override
                public FeedAdapter adapter() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58420);
                    if (result.isSupported) {
                        return (FeedAdapter) result.result;
                    }
                    return LiveDrawerFeedFragment.this.adapter;
                }

                @Override
                public Lifecycle lifecycle() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58425);
                    if (result.isSupported) {
                        return (Lifecycle) result.result;
                    }
                    return LiveDrawerFeedFragment.this.getLifecycle();
                }

                @Override
                public FeedItemView coverView() {
                    return LiveDrawerFeedFragment.this.coverView;
                }

                @Override
                public View rootView() {
                    return LiveDrawerFeedFragment.this.rootView;
                }

                @Override
                public Activity activity() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58421);
                    if (result.isSupported) {
                        return (Activity) result.result;
                    }
                    return LiveDrawerFeedFragment.this.getActivity();
                }

                @Override
                public BannerSwipeRefreshLayout refreshLayout() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58423);
                    if (result.isSupported) {
                        return (BannerSwipeRefreshLayout) result.result;
                    }
                    // The refresh layout and list view go through the static accessors because
                    // they are inherited fields of the outer fragment.
                    return LiveDrawerFeedFragment.getBannerForRepresentation(LiveDrawerFeedFragment.this);
                }

                @Override
                public String tabSource() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58422);
                    if (result.isSupported) {
                        return (String) result.result;
                    }
                    DrawerItem tab = LiveDrawerFeedFragment.this.selectedTab;
                    if (tab != null) {
                        // Gives the component the selected tab's request source, or an empty
                        // string before any tab is chosen.
                        return tab.reqFrom;
                    }
                    return "";
                }

                @Override
                public RecyclerView recyclerView() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58424);
                    if (result.isSupported) {
                        return (RecyclerView) result.result;
                    }
                    return LiveDrawerFeedFragment.getRecyclerView(LiveDrawerFeedFragment.this);
                }
            };

            // The component is made active right away and given the current visibility hint, so it
            // matches what setUserVisibleHint reported before it existed.
            this.roomPlayComponent = new LiveFeedRoomPlayComponent(callback, this);
            this.roomPlayComponent.setActive(true);
            this.roomPlayComponent.setVisibleHint(getUserVisibleHint());
        }
    }

    /**
     * A configuration change can alter the grid width, so the width cached by FeedItemBinder is
     * reset and every item is rebound. adapter must already exist, which onCreate ensures.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 58433).isSupported) {
            return;
        }
        super.onConfigurationChanged(configuration);
        FeedItemBinder.cachedWidth = -1;
        FeedItemBinder.cachedWidth = -1;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 58428).isSupported) {
            return;
        }
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit);
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit.name(), getLifecycle(), this.getContext());
        WidgetEventTracker.start(WidgetEventTracker.Stage.LiveFeedInit.name(), getLifecycle(), this.getContext());
        // Without a live service, or with an empty drawer URL, the first local tab becomes both
        // the selected tab and the page name; with no local tabs both stay at their defaults.
        String source = LiveServiceProvider.getLiveService() != null ? LiveServiceProvider.getLiveService().getLiveOntologyRecord().getDrawerUrl() : null;
        if (!TextUtils.isEmpty(source)) {
            this.drawerPageName = source;
        } else {
            List<DrawerItem> drawerItems = FeedCoordinator.Companion.create().getLocalTabs();
            if (drawerItems != null && drawerItems.size() > 0) {
                this.drawerPageName = (this.selectedTab = drawerItems.get(0)).url;
            }
        }
        // selectedTab and drawerPageName are settled before super.onCreate runs.
        super.onCreate(bundle);
        // The drawer guide flag is switched off on the first onCreate that sees it on, so it reads
        // true at most once.
        if (LiveSettingKeys2.VS_ENABLE_SHOW_DRAWER_GUIDE.getValue().booleanValue()) {
            LiveSettingKeys2.VS_ENABLE_SHOW_DRAWER_GUIDE.setValue(Boolean.FALSE);
        }
        // pageParams is read after super.onCreate and must be non-null by then; its feedId is the
        // selected tab's id, or 1 without a tab.
        FeedViewModelFactory pageParams = this.pageParams;
        pageParams.feedId = getSelectedTabId();
        // Scoped to this fragment, unlike the activity-scoped VideoFeedViewModel from
        // createViewModel.
        this.viewModel = ViewModelProviders.of(this, pageParams).get(FeedViewModel2.class);
        this.viewModel.registerListeners();
        this.viewModel.feedUrl = this.drawerPageName;
        this.viewModel.setGroupingDisabled(true);
        // onTabEvent is passed as the tab callback, which is how tab clicks in the list reach
        // onTabItemClick.
        this.adapter = new LiveFeedViewHolderFactory(this, this, "vs_drawer", this::onTabEvent).createViewHolder();
        // The page log is written only when a separate PatchProxy call is not supported and the
        // fragment is visible to the user at creation.
        if (!PatchProxy.proxy(new Object[]{"onCreate()"}, this, changeQuickRedirect, false, 58431).isSupported && getUserVisibleHint()) {
            HashMap hashMap = new HashMap();
            hashMap.put("page_name", LiveDrawerFeedFragment.class.getName());
            FeedLogger.getInstance().logMessage("garvinia_page", String.valueOf(hashMap));
        }
        // Both EventBus streams are observed on the main thread and bound to this fragment's
        // lifecycle, so they stop with it.
        EventBus.getInstance().observeMain(IndexHolder.class).compose(RxTransformers.bindLifecycle(this)).as(AutoDisposeHelper.bind(this)).subscribe(this::onPageEvent);
        EventBus.getInstance().observeMain(LongValue.class).compose(RxTransformers.bindLifecycle(this)).as(AutoDisposeHelper.bind(this)).subscribe(this::onFeedItemEvent);
        HashMap<String, String> enterMap = new HashMap<>();
        enterMap.put("action_type", "pull");
        enterMap.put("drawer_page", "homepage_hot");
        // Requires hostCallback, like the other tracking calls in this class.
        EventTracker.of((DataCenter) this.hostCallback.getDataCenter()).track("vs_format_drawer_page_enter", enterMap);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58463).isSupported) {
            return;
        }
        super.onDestroy();
        // Collect the episode ids of the loaded items as a comma-separated list
        StringBuilder builder = new StringBuilder();
        // Builds a comma-separated list of episode ids from the loaded items, skipping null items,
        // items without an episode, and excluded ids. Example: ids 11, 12, 13 give "11,12,13". A
        // comma is added only between collected ids, so skipped items leave no stray comma.
        PagedController<FeedItem> pagedController = this.listViewModel.pagedItems;
        int listSize = pagedController.size();
        for (int i = 0; i < listSize; i++) {
            if (!(pagedController.get(i) == null || pagedController.get(i).episode == null)) {
                long id = pagedController.get(i).episode.getId();
                if (!this.excludedEpisodeIds.contains(id)) {
                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    builder.append(String.valueOf(id));
                }
            }
        }
        // The recycle request is sent only when at least one id was collected. Errors are printed
        // and reported under "garvinia_vs_drawer", and the response is ignored.
        if (!TextUtils.isEmpty(builder.toString())) {
            // The request runs through RxTransformers.applySchedulers and is bound to this
            // fragment through AutoDisposeHelper.
            NetworkManager.getInstance().getService(RecycleFeedApi.class)
                    .recycleVSDrawerFeed(builder.toString())
                    .compose(RxTransformers.applySchedulers())
                    .as(AutoDisposeHelper.bind(this))
                    .subscribe(
                            response -> {
                                if (PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 58434).isSupported) {
                                    return;
                                }
                            },
                            throwable -> {
                                if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 58470).isSupported) {
                                    return;
                                }
                                throwable.printStackTrace();
                                RoomParamsReporter.getInstance().reportErrorThrowable("garvinia_vs_drawer", throwable);
                            });
        }
        for (FeedDataKey feedDataKey : feedCache.values()) {
        }
        // The duration event is sent on every destroy, even when no id was collected.
        HashMap durationMap = LiveUtils.singletonMap("action_type", "click");
        // A stretch still open at destroy is counted without resetting resumeTime. Example:
        // stayDuration 3000 and resumeTime 10000 destroyed at 12000 report 5000.
        if (this.resumeTime > 0L) {
            this.stayDuration += SystemClock.elapsedRealtime() - this.resumeTime;
        }
        LiveUtils.addParams(this.stayDuration, durationMap, "duration", "drawer_page", "homepage_hot");
        EventTracker.of((DataCenter) this.hostCallback.getDataCenter()).track("vs_format_drawer_page_duration", durationMap);
    }

    /**
     * Removes the listener that onViewCreated added, so a recreated view does not run two copies
     * of it.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58455).isSupported) {
            return;
        }
        super.onDestroyView();
        this.feedList.removeOnScrollListener(this.scrollListener);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58454).isSupported) {
            return;
        }
        super.onPause();
        // Closes the open visible stretch the same way saveScrollAndDuration does, so the pause
        // time is not counted twice.
        if (this.resumeTime > 0L) {
            this.stayDuration += SystemClock.elapsedRealtime() - this.resumeTime;
            this.resumeTime = 0L;
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58448).isSupported) {
            return;
        }
        super.onResume();
        // Hides the room engine view each time the fragment resumes; 8 is View.GONE.
        UIUtils.setViewVisibility(this.roomEngineProvider, 8);
    }

    /**
     * Wires the observers that depend on the view: activating the holder for a live position,
     * saving pendingPosition, setting the activity title and restoring the scroll spot on loads.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 58445).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);

        this.feedController.drawerState.pageLive.observe(getViewLifecycleOwner(), position -> {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 58432).isSupported) {
                return;
            }
            // A null position carries no row to activate.
            if (position == null) {
                return;
            }
            // A row that is not laid out has no holder, and then nothing happens.
            RecyclerView.ViewHolder holder = feedList.findViewHolderForAdapterPosition(position);
            if (holder instanceof BaseFeedHolder) {
                // onVisible runs after 500 ms and only if the fragment is then still visible to
                // the user and resumed, so a fast page change or pause skips it.
                feedList.postDelayed(() -> {
                    if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 58441).isSupported) {
                        return;
                    }
                    if (getUserVisibleHint() && isResumed()) {
                        ((BaseFeedHolder) holder).onVisible();
                    }
                }, 500L);
            }
        });

        // The cast holds because createLayoutManager returns a MemorySafeGridLayoutManager, which
        // is a GridLayoutManager.
        this.layoutManager = (GridLayoutManager) this.feedList.getLayoutManager();
        this.feedList.addOnScrollListener(this.scrollListener);

        FeedViewModel2 viewModel = this.viewModel;
        if (viewModel != null) {
            // viewModel is set in onCreate; the null check covers a PatchProxy-supported onCreate
            // that skipped creating it.
            viewModel.countLive.observe(getViewLifecycleOwner(), position -> this.pendingPosition = position);
        }

        // The selected tab's title replaces the default string only when the tab has one.
        String title = getString(R.string.garvinia_feed_live);
        DrawerItem feedDetail = selectedTab;
        if (feedDetail != null) {
            String detailTitle = feedDetail.title;
            if (detailTitle != null) {
                title = detailTitle;
            }
        }
        // The title is only pushed to activities that implement TitleProvider.
        if (getActivity() != null && getActivity() instanceof TitleProvider) {
            ((TitleProvider) getActivity()).setTitle(title);
        }

        // onFeedStateChanged restores the saved scroll spot when a load succeeds.
        this.listViewModel.loadingLive.observe(getViewLifecycleOwner(), this::onFeedStateChanged);
    }

    /**
     * Obtains the VideoFeedViewModel scoped to the activity, so it is shared with onTabItemClick
     * and with other fragments of the same activity. It reloads when the feed path changes its
     * feed id, and wires both refresh layouts to it.
     */
    @Override
    public BaseFeedViewModel createViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58461);
        if (result.isSupported) {
            return (BaseFeedViewModel) result.result;
        }
        FragmentActivity activity = getActivity();
        FeedViewModelFactory pageParams = this.pageParams;
        pageParams.feedId = getSelectedTabId();
        pageParams.roomState = this;
        // getActivity must be non-null here.
        this.feedViewModel = ViewModelProviders.of(activity, pageParams).get(VideoFeedViewModel.class);
        String feedId = this.feedViewModel.getFeedId();
        this.feedViewModel.setFeedPath(this.drawerPageName);
        // Setting the path can change the feed id; only then are the saved scroll values cleared
        // and the feed reloaded, so returning to the same feed keeps its spot.
        if (!TextUtils.equals(feedId, this.feedViewModel.getFeedId())) {
            this.feedViewModel.needsReload = false;
            this.feedViewModel.pageCount = 0;
            this.feedViewModel.pageOffset = 0;
            this.feedViewModel.reloadFeed();
        }
        this.feedViewModel.loadState.observe(getViewLifecycleOwner(), this::onLoadStateChanged);
        String homepageTag = LiveServiceProvider.getLiveService() != null ? LiveServiceProvider.getLiveService().getLiveOntologyRecord().getEnterFrom() : "drawer_null";
        // Only "homepage_follow" and "homepage_follow_ecom" count as the follow page; anything
        // else, including no live service, is the hot page.
        String pageType = !"homepage_follow".equals(homepageTag) && !"homepage_follow_ecom".equals(homepageTag) ? "drawer_hot" : "drawer_follow";
        String refreshPrefix = "";
        this.feedHelper = new DrawerTimingTracker(this, this.feedViewModel.loadingLive, this.feedViewModel.loadResultLive, pageType, "drawer_cover", homepageTag == null ? "" : homepageTag);
        String liveTag = getPageName2();
        if (!TextUtils.isEmpty(liveTag)) {
            // A non-empty page name prefixes the refresh reason. Example: name "x" gives
            // "x_feed_refresh", and an empty name gives plain "feed_refresh".
            refreshPrefix = liveTag + "_";
        }
        if (this.refreshLayout != null) {
            String prefix = refreshPrefix;
            // Both refresh listeners refresh with the same reason string, report a pull-down to
            // feedHelper, warn when offline and clear the image preloader when FeedConfig.enabled
            // is set.
            this.refreshLayout.setOnRefreshListener(() -> {
                if (PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 58457).isSupported) {
                    return;
                }
                feedViewModel.refreshFeed(prefix + "feed_refresh");
                if (feedHelper != null) {
                    feedHelper.onTabChanged(DrawerTimingTracker.stats.getTypePullDown());
                }
                // The offline toast is shown after the refresh was already requested, so a refresh
                // still starts without a network.
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), R.string.garvinia_feed_live_no_network);
                }
                if (FeedConfig.enabled) {
                    ImageRequests.preloader().clear();
                }
            });
        }
        if (this.doubleBallRefreshLayout != null) {
            String prefix = refreshPrefix;
            this.doubleBallRefreshLayout.setOnRefreshListener(() -> {
                if (PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 58466).isSupported) {
                    return;
                }
                // Set before the refresh starts so that the load states it produces are allowed to
                // drive the double-ball spinner.
                doubleBallRefreshing = true;
                feedViewModel.refreshFeed(prefix + "feed_refresh");
                if (feedHelper != null) {
                    feedHelper.onTabChanged(DrawerTimingTracker.stats.getTypePullDown());
                }
                if (!NetworkUtils.isNetworkAvailable(getContext())) {
                    ToastUtils.showToast(getContext(), R.string.garvinia_feed_live_no_network);
                }
                if (FeedConfig.enabled) {
                    ImageRequests.preloader().clear();
                }
            });
        }
        return this.feedViewModel;
    }

    /**
     * Uses the configured preload count only when it is above 1. Example: a count of 3 returns 3,
     * while a count of 1, 0 or a missing config falls back to the base class value.
     */
    @Override
    public int getPreloadCount() {
        int preloadCount = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58449);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        PreloadConfig config = CoreSettingKeys.LIVE_FEED_PRELOAD.getValue();
        if (config != null) {
            preloadCount = config.getPreloadCount();
        }
        if (preloadCount <= 1) {
            return super.getPreloadCount();
        }
        return preloadCount;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.garvinia_feed_vs_new_drawer;
    }

    /**
     * Builds a two-span grid in which each item kind chooses its width through the span lookup.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58442);
        if (result.isSupported) {
            return (RecyclerView.LayoutManager) result.result;
        }
        GridLayoutManager memorySafeGridLayoutManager = new MemorySafeGridLayoutManager(getContext(), 2);
        memorySafeGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 58427);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Small live items take one span, so two sit side by side; every other view type
                // takes both spans and fills the row.
                if (adapter.getItemViewType(position) == R.layout.garvinia_feed_item_vs_live_small) {
                    return 1;
                }
                return 2;
            }
        });
        return memorySafeGridLayoutManager;
    }

    /**
     * Matches the two spans of the grid built in createLayoutManager.
     */
    @Override
    public int getSpanCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58472);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return 2;
    }

    /**
     * Builds a fresh config for the base adapter setup, wiring the fragment, the list view model
     * as data provider, the list, item clicks and the banner listener.
     */
    @Override
    public FeedAdapterBuilder.Config configureAdapter(FeedAdapterBuilder.Config builder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 58438);
        if (result.isSupported) {
            return (FeedAdapterBuilder.Config) result.result;
        }
        FeedAdapterBuilder.Config adapterBuilder = new FeedAdapterBuilder.Config();
        adapterBuilder.fragment = this;
        adapterBuilder.dataProvider = this.listViewModel;
        adapterBuilder.recyclerView = this.feedList;
        adapterBuilder.onItemClick = item -> {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 58474).isSupported) {
                return;
            }
            onItemClick(item);
        };
        adapterBuilder.adapter = this.adapter;
        // Each call creates a new layout manager through createLayoutManager.
        adapterBuilder.layoutManager = createLayoutManager();
        adapterBuilder.adapter = getAdapter();
        // Paging is turned off for this list.
        adapterBuilder.paging = false;
        adapterBuilder.spanCount = getSpanCount();
        // Lets the banner refresh layout know which list or pager it sits over, so it can take
        // account of their scrolling; it does nothing when the layout is absent.
        adapterBuilder.bannerListener = new BannerSwipeRefreshLayout.BannerLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRecyclerViewBound(RecyclerView recyclerView) {
                if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 58419).isSupported) {
                    return;
                }
                if (getBannerForRecycler(LiveDrawerFeedFragment.this) != null) {
                    LiveDrawerFeedFragment.this.refreshLayout.recyclerView = recyclerView;
                }
            }

            @Override
            public void onViewPagerBound(ViewPager viewPager, View view) {
                if (PatchProxy.proxy(new Object[]{viewPager, view}, this, changeQuickRedirect, false, 58418).isSupported) {
                    return;
                }
                if (getBannerForPager(LiveDrawerFeedFragment.this) != null) {
                    BannerSwipeRefreshLayout layout = LiveDrawerFeedFragment.this.refreshLayout;
                    layout.viewPager = viewPager;
                    layout.contentView = view;
                }
            }
        };
        return adapterBuilder;
    }

    /**
     * Called on the main thread for each refresh of the clicked tab's session. floatTabView must
     * be bound by then, as onFeedViewCreated does.
     */
    public void onFeedLoaded(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 58476).isSupported) {
            return;
        }
        this.loadFinished = true;
        this.floatTabView.hideInstantly();
    }

    @Override
    public FeedAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Forwards the hint to the play component; before onActivityCreated there is no component, and
     * onActivityCreated then passes the current hint itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 58452).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        BaseFeedRoomPlayComponent baseFeedRoomPlayComponent = this.roomPlayComponent;
        if (baseFeedRoomPlayComponent != null) {
            baseFeedRoomPlayComponent.setVisibleHint(isVisibleToUser);
        }
    }

    /**
     * On a successful load, scrolls back to the spot saved by saveScrollAndDuration if that row
     * exists, clears the saved values and posts onFeedShown for after the next layout.
     */
    public void onFeedStateChanged(BaseFeedRepository.LoadStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 58450).isSupported) {
            return;
        }
        if (status == BaseFeedRepository.LoadStatus.SUCCESS) {
            if (this.feedViewModel != null && this.feedViewModel.pageOffset > 0) {
                int itemCount = this.adapter.getItemCount();
                int pageOffset = this.feedViewModel.pageOffset;
                // Restores only when the row exists. Example: pageOffset 5 and pageCount -40 with
                // 20 items scrolls to row 5 offset -40; with 4 items it stays put.
                if (itemCount > pageOffset) {
                    this.layoutManager.scrollToPositionWithOffset(pageOffset, this.feedViewModel.pageCount);
                }
            }
            // feedViewModel is dereferenced here without the earlier null check, and the values
            // are cleared so a later load does not jump back again.
            this.feedViewModel.pageCount = 0;
            this.feedViewModel.pageOffset = 0;
            // Posting runs onFeedShown after the scroll above has been laid out.
            this.feedList.post(this::onFeedShown);
        }
    }

    /**
     * Returns the list unchanged for the CacheStore built in createPageParams.
     */
    public static List passThroughList(FeedDataKey feedDataKey, List list) {
        return list;
    }

    /**
     * The answers below are fixed for this page: live drawer visible true, other drawer visibility
     * false, no feed filter, no report params, a fixed event code, room id -1 and URLs passed
     * through unchanged.
     */
    @Override
    public boolean isLiveDrawerVisible() {
        return true;
    }

    public boolean isDrawerVisible() {
        return false;
    }

    public FeedDataKey getFeedFilter() {
        return null;
    }

    @Override
    public Map<String, String> getReportParams() {
        return null;
    }

    public String getEventCode() {
        return "a100.a202";
    }

    @Override
    public long getRoomId() {
        return -1L;
    }

    @Override
    public String rewriteParam(String url) {
        return url;
    }
}
