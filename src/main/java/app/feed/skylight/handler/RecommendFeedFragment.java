/*
 * Runs a paged, vertically swiped recommended-video feed. It builds a FeedFetchPresenter and a
 * RecommendFeedPanel, links them in onViewCreated, and turns pull-to-refresh, load-more, voice,
 * landscape and login events into fetch calls on the presenter. Most methods first call PatchProxy
 * with their own id and, when it reports support, return its result instead of running the body.
 * onCreate reads the feed type, entry source and autoplay flag from arguments into fields and the
 * panel. Lifecycle callbacks share feedType, the pending-refresh flag, the resume flag and the
 * Aweme last seen by the page listener.
 */
package app.feed.skylight.handler;

import app.feed.host.FeedFragmentCallback;
import app.feed.event.FeedEvent2;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.feed.adapter.VideoViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.presenter.FeedFetchPresenter;
import com.ss.android.ugc.aweme.feed.ui.BaseFeedListFragment;

import account.login.param.LoginResultCallback;
import account.login.param.LoginResultParam;
import account.login.base.LoginCallbackRegistry;
import app.ads.guide.LoginHelper;
import app.carplay.cache.ActivitySessionHelper;
import app.evravio.FeedDataProvider;
import app.event4.VoiceControlActions;
import app.event4.VoiceEvent;
import app.feed.PreStartPositionKeeper;
import app.feed.data.FeedData;
import app.feed.lifecycle.AwemeListHost;
import live.landscape.mode.LandscapeModeConstants;
import app.feed.panel.RecommendFeedPanel;
import app.feed.skylight.viewmodel.LiveSkyLightViewModel;
import app.feed.types.SceneIds;
import app.flavor.LegoService;
import app.log2.BaseModel;
import app.startup2.StartupFlags;
import app.video.carplay.LoginSourceChecker;
import app.voice.guide.VoiceGuideTracker;
import app.client.core.car.base.component.card.FeedCardBinder;
import app.executor.MainThreadExecutor;

import kotlin.Pair;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more listener, player flow, detail delegate and login callback; the panel
 * and LoginCallbackRegistry keep these references until onDestroyView removes them.
 */
public class RecommendFeedFragment extends BaseFeedListFragment implements FeedFragmentCallback, AwemeListHost, LoginResultCallback {

    /**
     * Static, so the anonymous page listener and Runnable below pass this same field to their
     * PatchProxy checks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the FEED_TYPE argument, default 0. Value 0 turns on the login callback, and 7
     * skips the data-validity check in refreshFeed and the feed insertion in onResume.
     */
    public int feedType = 0;
    /**
     * Copied into the panel's autoPlayEnabled. getBoolean returns false when the key is absent, so
     * true survives only when onCreate finds no bundle at all.
     */
    public boolean isSurfaceView = true;

    /**
     * The first qualifying onResume only sets this flag. Later resumes inside CarPlayMainActivity
     * may insert a requested video.
     */
    public boolean hasResumedOnce = false;

    /**
     * Set when a landscape event arrives while the fragment is hidden, and cleared by
     * setUserVisibleHint once it becomes visible while resumed.
     */
    public boolean pendingVisibleRefresh = false;

    /**
     * Activity-scoped and left null if onCreate runs without an activity. Only the non-forced path
     * of refreshFeed uses it.
     */
    public LiveSkyLightViewModel skylightViewModel;

    /**
     * Kept in a field so onDestroyView can remove the same instance that onViewCreated added.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;

    /**
     * Replaced on every onPageScrolled call whose current view holder is non-null.
     */
    public Aweme currentAweme;

    public String getEventTypeName() {
        return eventType;
    }

    @Override
    public int getStatusType() {
        return R.string.empty_recommend_list;
    }

    @Override
    public BaseListPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134185);
        // The rest of the class casts presenter to FeedFetchPresenter, so a hooked result must
        // have that type too.
        return proxyResult.isSupported ? (FeedFetchPresenter) proxyResult.result : new FeedFetchPresenter();
    }

    @Override
    public FullFeedFragmentPanel createPanel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134186);
        // Uses feedType as it stands when the panel is built; onCreate later passes the argument
        // value to the panel through setTabType.
        return proxyResult.isSupported ? (RecommendFeedPanel) proxyResult.result
                : new RecommendFeedPanel("homepage_hot", feedType);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134188);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        ((FeedFetchPresenter) presenter).forceRefresh = true;
        return ((FeedFetchPresenter) presenter).fetchData(4, feedType, 2);
    }

    @Override
    public boolean refreshFeed(boolean fromSmooth) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fromSmooth ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 134182);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Read before the base check, because a forced refresh goes on even when super.refreshFeed
        // returns false.
        boolean forceRefresh = ((FeedFetchPresenter) presenter).forceRefresh;
        if ((!super.refreshFeed(fromSmooth)) && !forceRefresh) {
            return false;
        }
        ((FeedFetchPresenter) presenter).setPendingSync(fromSmooth);
        // The forced path only shows the refresh spinner and returns true. It starts no fetch
        // here.
        if (forceRefresh) {
            refreshDecorator.setRefreshing(true);
            return true;
        } else {
            Logger.d("dbg", "followSkylightViewModel.getRecommendFeedRefreshObservable().postValue(true);");
            // The non-forced path posts true to the skylight live status and then goes on to
            // choose a fetch below.
            skylightViewModel.getLiveStatus().postValue(true);
        }

        boolean hasMoreData;
        // A second hook can supply the data check. Otherwise it is computed from the presenter's
        // provider.
        PatchProxyResult checkResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134195);
        if (checkResult.isSupported) {
            hasMoreData = (Boolean) checkResult.result;
        } else {
            BaseModel dataProvider = ((FeedFetchPresenter) presenter).view;
            boolean isMain = false;
            if (dataProvider != null) {
                Object data = ((FeedDataProvider) dataProvider).data;
                // feedType 7 with any non-null data passes. Example: feedType 0 with data whose
                // isValid() is false leaves isMain false, so the (2, feedType, 3) fetch runs.
                if (data != null && (feedType == 7 || ((FeedData) data).isValid())) {
                    isMain = true;
                }
            }
            hasMoreData = isMain;
        }
        // Only the (1, feedType, 1) fetch reports a "refresh" to the voice guide tracker.
        if (hasMoreData) {
            boolean result = ((FeedFetchPresenter) presenter).fetchData(1, feedType, 1);
            VoiceGuideTracker.INSTANCE.reportEvent("refresh", eventType);
            return result;
        } else {
            return ((FeedFetchPresenter) presenter).fetchData(2, feedType, 3);
        }
    }

    public final void refreshHomepageFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134183).isSupported) {
            return;
        }

        // Any eventType other than "homepage_hot" makes this a no-op.
        if (!eventType.equals("homepage_hot")) {
            return;
        }
        // prepareRefresh runs only while the presenter says more can load. refreshList still runs
        // either way.
        if (((FeedFetchPresenter) presenter).canLoadMore()) {
            ((FeedFetchPresenter) presenter).prepareRefresh();
        }

        // refreshList shows the spinner and runs refreshFeed(false). markRefreshRequested runs
        // afterwards.
        refreshList();

        ((FeedFetchPresenter) presenter).markRefreshRequested();
    }

    public VideoViewHolder getCurrentViewHolder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134190);
        if (proxyResult.isSupported) {
            return (VideoViewHolder) proxyResult.result;
        }
        // Can be null, which is why onPageScrolled checks it before reading aweme.
        return ((RecommendFeedPanel) panel).getCurrentVideoViewHolder();
    }

    public void onPullRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134176).isSupported) {
            return;
        }

        // Offline, the spinner is turned off right away, since no fetch starts that could end it.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            UIUtils.displayToast(getActivity(), R.string.network_unavailable);
            refreshDecorator.setRefreshing(false);
            return;
        }
        // Uses the same arguments and tracker report as the valid-data branch of refreshFeed.
        fetchFeed(1, feedType, 1);
        VoiceGuideTracker.INSTANCE.reportEvent("refresh", eventType);
    }

    public final void refreshIfEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134193).isSupported) {
            return;
        }
        // Runs only when the presenter cannot load more. It then forces a refresh with the same
        // arguments refreshFeed uses when the data check fails.
        if (!((FeedFetchPresenter) presenter).canLoadMore()) {
            ((FeedFetchPresenter) presenter).forceRefresh = true;
            fetchFeed(2, feedType, 3);
        }
    }

    @Override
    public void onResult(LoginResultParam result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,
                false, 134187).isSupported) {
            return;
        }

        // The list reloads only for login results that LoginSourceChecker accepts. Other results
        // are ignored.
        if (LoginSourceChecker.shouldShowAfterLogin(result)) {
            refreshList();
        }
    }

    @Override
    public SparseArray<FeedCardBinder> registerComponents() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134172);
        if (proxyResult.isSupported) {
            return (SparseArray<FeedCardBinder>) proxyResult.result;
        }
        // Adds the panel under SceneIds.secondId to the inherited binders. SparseArray.append
        // falls back to a normal put when the key is not the largest, and a key that is already
        // present is replaced.
        SparseArray feedCardBinderSparseArray = super.registerComponents();
        feedCardBinderSparseArray.append(SceneIds.secondId, panel);
        return feedCardBinderSparseArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                false, 134174).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Falls back to the saved state. When both are null, feedType stays 0, isSurfaceView stays
        // true and the panel is left unchanged.
        if (arguments == null) {
            arguments = savedInstanceState;
        }
        if (arguments != null) {
            feedType = arguments.getInt("com.ss.android.ugc.aweme.intent.extra.FEED_TYPE", 0);
            ((RecommendFeedPanel) panel).enterFrom = arguments.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE",
                "homepage_hot");
            ((RecommendFeedPanel) panel).setTabType(feedType);
            // When arguments exist but lack this key, isSurfaceView becomes false and autoplay is
            // turned off.
            isSurfaceView = arguments.getBoolean("com.ss.android.ugc.aweme.intent.extra.SURFACE_VIEW_TYPE");
            ((RecommendFeedPanel) panel).autoPlayEnabled = isSurfaceView;
        }

        if (getActivity() != null) {
            skylightViewModel = LiveSkyLightViewModel.getInstance(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 134181);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134184).isSupported) {
            return;
        }
        super.onDestroy();
        // Pairs with LoginHelper.register, which runs on every onResume.
        LoginHelper.onPageDestroyed(this);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134197).isSupported) {
            return;
        }
        ((RecommendFeedPanel) panel).removePageChangeListener(pageChangeListener);
        super.onDestroyView();
        ((RecommendFeedPanel) panel).unregisterFromBus();
        // Same condition as addCallback in onViewCreated, so registration and removal stay matched
        // as long as feedType is not changed in between.
        if (feedType == 0) {
            LoginCallbackRegistry.INSTANCE.removeCallback(this);
        }
        if (presenter != null) {
            ((FeedFetchPresenter) presenter).unbindView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent2 event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,
                false, 134192).isSupported) {
            // The body throws unless the patch proxy handles the event, so a FeedEvent2 that is not
            // patched ends in a NullPointerException.
            throw new NullPointerException();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134194).isSupported) {
            return;
        }

        super.onResume();
        // Every resume resumes the activity session helper and registers with LoginHelper, before
        // the insertion logic.
        ActivitySessionHelper.get(getActivity()).resume();
        LoginHelper.register(this);
        // Example: the first resume in CarPlayMainActivity only sets hasResumedOnce. A later one
        // with enterMethod "go_to_recommend" and a non-null id clears the adapter, requests the
        // feed for that id and restores the start position. feedType 7, or a different activity,
        // always takes the else branch.
        if (getActivity() instanceof CarPlayMainActivity
                && hasResumedOnce && feedType != 7) {
            String feedInsertAwemeId = ((CarPlayMainActivity) getActivity()).feedInsertAwemeId;
            String enterMethod = ((CarPlayMainActivity) getActivity()).enterMethod;
            Bundle feedInsertExtras = ((CarPlayMainActivity) getActivity()).feedInsertExtras;
            Logger.d("Teen", "FeedRecommendFragment feedInsertField: " + enterMethod);
            if (TextUtils.equals(enterMethod, "go_to_recommend") && feedInsertAwemeId != null) {
                ((RecommendFeedPanel) panel).adapter.setItems(null);
                requestFeed(1, feedType, 1, feedInsertAwemeId);
                PreStartPositionKeeper.INSTANCE.restoreFromBundle(feedInsertExtras);
            }
        } else {
            hasResumedOnce = true;
        }
    }

    public int getPageType() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect,
                false, 134191).isSupported) {
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        ((RecommendFeedPanel) panel).onViewCreated(view, savedInstanceState);
        ((RecommendFeedPanel) panel).setLoadMoreListener(this);
        ((RecommendFeedPanel) panel).playerFlow = this;
        ((RecommendFeedPanel) panel).detailDelegate = this;
        // Pull-to-refresh goes through onPullRefresh, which checks the network first.
        mRefreshLayout.setOnRefreshListener(this::onPullRefresh);
        pageChangeListener = new ViewPager2.OnPageChangeCallback() {

            // -1 until a page has been selected
            public int scrollState = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels},
                        this, changeQuickRedirect, false, 134170).isSupported) {
                    return;
                }
                // scrollState holds the last selected position. A scroll report at that position
                // with an offset of about zero means the page has settled, so the position is
                // cleared. Example: select 3, then onPageScrolled(3, 0f) gives -1, while
                // onPageScrolled(2, 0.5f) leaves 3.
                if (position == scrollState && positionOffset < 1.0E-10f) {
                    scrollState = -1;
                }
                // Each call to getCurrentViewHolder goes through its hook again, so this runs it
                // twice per scroll event.
                if (getCurrentViewHolder() != null) {
                    currentAweme = getCurrentViewHolder().aweme;
                }
            }

            @Override
            public void onPageSelected(int position) {
                scrollState = position;
            }
        };
        ((RecommendFeedPanel) panel).addPageChangeListener(pageChangeListener);
        ((FeedFetchPresenter) presenter).bindView(panel);
        ((FeedFetchPresenter) presenter).statusView = panel;
        ((FeedFetchPresenter) presenter).panel = panel;
        // The insertion id and its extras are taken only inside CarPlayMainActivity when
        // enterMethod is "go_to_recommend". Otherwise both are null.
        String feedInsertAwemeId = getActivity() instanceof CarPlayMainActivity && ((CarPlayMainActivity) getActivity()).enterMethod.equals("go_to_recommend")
                ? ((CarPlayMainActivity) getActivity()).feedInsertAwemeId : null;
        Bundle feedInsertExtras = getActivity() instanceof CarPlayMainActivity && ((CarPlayMainActivity) getActivity()).enterMethod.equals("go_to_recommend")
                ? ((CarPlayMainActivity) getActivity()).feedInsertExtras : null;
        // The prefetched cache is used only for "homepage_hot" with advance requests enabled and
        // no video to insert.
        if (eventType.equals("homepage_hot") && StartupFlags.INSTANCE.isRequestAdvanceEnabled() && feedInsertAwemeId == null) {
            Pair<FeedDataProvider, Boolean> pair = StartupFlags.INSTANCE.popCache();
            FeedDataProvider dataProvider = pair.getFirst();
            Boolean isFirstReq = pair.getSecond();
            ((FeedFetchPresenter) presenter).attachView(dataProvider);
            // On the first request, a fetch is still started, but it uses the cached provider that
            // was just attached.
            if (isFirstReq) {
                requestFeed(1, feedType, 0, feedInsertAwemeId);
            } else {
                // Cached data is handed to the panel through MainThreadExecutor. Without data, the
                // panel shows its empty state instead.
                if (dataProvider.data != null) {
                    MainThreadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                                    false, 134171).isSupported) {
                                return;
                            }
                            ((RecommendFeedPanel) panel).onRefreshResult(dataProvider.getItems(), dataProvider.hasMore());
                        }
                    });
                } else {
                    ((RecommendFeedPanel) panel).onEmptyData();
                }
            }
        } else {
            ((FeedFetchPresenter) presenter).attachView(new FeedDataProvider(10));
            // Without the cache, a new FeedDataProvider(10) is attached and a fresh request is
            // sent.
            requestFeed(1, feedType, 0, feedInsertAwemeId);
        }

        // Runs on every path, including the one where feedInsertExtras is null.
        PreStartPositionKeeper.INSTANCE.restoreFromBundle(feedInsertExtras);

        // The refresh indicator is hidden, but pull-to-refresh stays enabled.
        setRefreshViewShown(false);

        setRefreshEnabled(true);
        // A separate hook check decides whether RecommendPrefetchTask is queued through a
        // LegoService transaction.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134189).isSupported) {
            LegoService.instance.transaction().addTask(new RecommendPrefetchTask(this)).commit();
        }
        // Only feedType 0 listens for login results. onDestroyView undoes this under the same
        // test.
        if (feedType == 0) {
            LoginCallbackRegistry.INSTANCE.addCallback(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,
                false, 134177).isSupported) {
            return;
        }

        // Voice commands are ignored unless the fragment is resumed and visible. "next_feed" is
        // handled here only while the panel is visible; otherwise it goes to VoiceControlActions
        // like any other action.
        if (isResumed() && getUserVisibleHint()) {
            if ("refresh".equals(event.getAction())) {
                refreshList();
                VoiceGuideTracker.INSTANCE.reportVoiceAction("refresh", eventType);
            } else if (((RecommendFeedPanel) panel).isVisible() && "next_feed".equals(event.getAction())) {
                loadMore();
                VoiceGuideTracker.INSTANCE.reportVoiceAction("next_feed", eventType);
            } else {
                VoiceControlActions.dispatch(event, panel);
            }
        }
    }

    /** The list asks for its next page (the load-more layout reached the end). */
    @Override
    public void onLoadMore() {
        // The boolean from loadMore is discarded.
        loadMore();
    }

    @Override
    public boolean loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134198).isSupported) {
            // Returns false only when the hook takes over. Otherwise it returns true whatever the
            // fetch does.
            return false;
        }

        fetchFeed(4, feedType, 2);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LandscapeModeConstants event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect,
                false, 134175).isSupported) {
            return;
        }

        // A hidden or paused fragment defers the refresh through pendingVisibleRefresh instead of
        // dropping it.
        if (isResumed() && getUserVisibleHint()) {
            refreshHomepageFeed();
        } else {
            pendingVisibleRefresh = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 134196).isSupported) {
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cleared before refreshing, so one deferred event gives at most one refresh.
        if (isVisibleToUser && isResumed() && pendingVisibleRefresh) {
            pendingVisibleRefresh = false;
            refreshHomepageFeed();
        }
    }

    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134179).isSupported) {
            return;
        }

        // A retry from the status view refetches only when the presenter cannot load more.
        refreshIfEmpty();
    }

    @Override
    public void onCancel() {

    }

    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 134180).isSupported) {
            return;
        }
        // Does nothing before the refresh layout exists. Otherwise the spinner is shown and a
        // non-forced refresh starts.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
            refreshFeed(false);
        }
    }

}
