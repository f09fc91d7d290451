package app.feed.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import app.common.util.ImageLoader;
import app.feed.room.FeedDataParams;
import app.feed.room.FeedScrollTracker;
import app.feed.room.FeedViewModelFactory;
import app.feed.room.StaggeredScrollListener;
import app.feed.tab.BaseFeedViewModel;
import app.feed.tab.VideoFeedViewModel;
import app.feed.fennevan.FeedAdapter;
import app.feed.fennevan.FeedAdapterBuilder;

import java.util.List;

/**
 * Base for three-column staggered feed screens; subclasses supply the layout, adapter, decoration,
 * page name and view model factory.
 */
public abstract class BaseFeedFragment extends BaseFragment implements FeedDataParams {

    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView feedList;
    public BaseFeedViewModel listViewModel;

    /** The pull-to-refresh layout around the list, when the layout has one (R.id.refresh_layout). */
    public BannerSwipeRefreshLayout refreshLayout;

    /** The view that hosts a room's player over the feed, when the layout has one (R.id.room_engine_view). */
    public View roomEngineProvider;

    /** The video feed view model, for subclasses whose createViewModel makes one. */
    public VideoFeedViewModel feedViewModel;

    public FeedAdapterBuilder feedController;

    public FeedViewModelFactory pageParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect,
                false, 58331).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The factory must exist before onViewCreated, because createViewModel reads it there.
        pageParams = createPageParams();
    }

    public abstract FeedViewModelFactory createPageParams();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater, container, savedInstanceState }, this, changeQuickRedirect, false, 58338);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated with attachToRoot false so the fragment manager attaches the view; the layout
        // must contain R.id.list.
        View rootView = inflater.inflate(getLayoutResId(), container, false);
        feedList = rootView.findViewById(R.id.list);
        onFeedViewCreated(rootView);
        return rootView;
    }

    public abstract int getLayoutResId();

    /**
     * Finds the refresh layout and the room engine view in the new root view; subclasses find
     * their own views after calling it.
     */
    public void onFeedViewCreated(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        roomEngineProvider = view.findViewById(R.id.room_engine_view);
    }

    /**
     * The default handler for onPause()
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58336).isSupported) {
            return;
        }
        super.onPause();
        // The adapter may be null, so each lifecycle hook checks it before forwarding.
        if (getAdapter() != null) {
            getAdapter().stopPendingTasks();
        }
    }

    /**
     * The default handler for onResume()
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58334).isSupported) {
            return;
        }
        super.onResume();
        if (getAdapter() != null) {
            getAdapter().restartTracking();
        }
        onResumeTracking();
    }

    /**
     * Called at the end of onResume; subclasses start their visible-time tracking here.
     */
    public void onResumeTracking() {
    }

    /**
     * Called when the view is destroyed, while the list still exists; subclasses save the scroll
     * position and the visible time here.
     */
    public void saveScrollAndDuration() {
    }

    @Override
    public void onDestroyView() {
        saveScrollAndDuration();
        super.onDestroyView();
    }

    /**
     * The default handler for onStop()
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58328).isSupported) {
            return;
        }
        super.onStop();
        if (getAdapter() != null) {
            getAdapter().resetExposures();
        }
    }

    /**
     * Common way to init views and view model.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { view, savedInstanceState }, this, changeQuickRedirect, false, 58337).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The view model must be created before the config, because it is the adapter's data
        // provider.
        listViewModel = createViewModel();
        FeedAdapterBuilder.Config config = new FeedAdapterBuilder.Config();
        config.fragment = this;
        config.dataProvider = listViewModel;
        config.recyclerView = feedList;
        config.onItemClick = item -> {
            if (PatchProxy.proxy(new Object[] { item }, this, changeQuickRedirect, false, 58339).isSupported) {
                return;
            }
            onItemClick(item);
        };

        // The same adapter that gets lifecycle and visibility calls is handed to the builder.
        config.adapter = getAdapter();
        config.layoutManager = createLayoutManager();
        config.itemDecoration = createItemDecoration();
        config.paging = false;
        // getSpanCount (3 here) matches the three columns in createLayoutManager and
        // StaggeredScrollListener(3); change them together.
        config.spanCount = getSpanCount();
        config.pageName = getPageName2();
        // Subclasses can adjust the config in configureAdapter before it is built.
        feedController = configureAdapter(config).build();
        // When lazy loading is on, the subclass must call startLoad itself, or nothing loads.
        if (!isLazyLoadEnabled() && canShowFeed()) {
            startLoad();
        }
        feedList.addOnScrollListener(new StaggeredScrollListener(3));
        feedList.addOnScrollListener(new FeedScrollTracker("feed_drawer_slide"));

        // Each image model that arrives is prefetched through ImageLoader.
        listViewModel.imagesLive.observe(getViewLifecycleOwner(), strings -> {
            if (PatchProxy.proxy(new Object[] { strings }, this, changeQuickRedirect, false, 58333).isSupported) {
                return;
            }
            for (ImageModel string : strings) {
                ImageLoader.prefetch(getContext(), string);
            }
        });
    }

    public abstract FeedAdapter getAdapter();

    /** The page name the adapter reports with; none by default. */
    public String getPageName2() {
        return null;
    }

    /** No decoration by default. */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /** The double-ball refresh layout, for subclasses whose layout has one; none by default. */
    public DoubleBallSwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    /** The item types the subclass shows; none by default. */
    public List<Integer> getItemTypes() {
        return null;
    }

    /** The number of columns; 3, as createLayoutManager lays them out. */
    public int getSpanCount() {
        return 3;
    }

    /**
     * Whether the feed may load as soon as the view is created (when lazy loading is off); true by
     * default.
     */
    public boolean canShowFeed() {
        return true;
    }

    /**
     * Called by subclasses once the list shows a loaded page; nothing to do in the base.
     */
    public void onFeedShown() {
    }

    /**
     * Defaults to false, so loading starts as soon as the view is created.
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    public FeedAdapterBuilder.Config configureAdapter(FeedAdapterBuilder.Config config) {
        return config;
    }

    /**
     * Needs feedController and listViewModel, so it is only valid after onViewCreated; it also passes
     * on the current visibility hint.
     */
    public void startLoad() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58332).isSupported) {
            return;
        }
        feedController.load();
        listViewModel.onUserVisibleChanged(getUserVisibleHint());
    }

    public BaseFeedViewModel createViewModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58329);
        if (proxy.isSupported) {
            return (BaseFeedViewModel) proxy.result;
        }
        FeedViewModelFactory pageParams = this.pageParams;
        // Sets the owner on the shared factory before use; ViewModelProviders returns the existing
        // FeedViewModel if one is already scoped to this fragment.
        pageParams.roomState = this;
        return ViewModelProviders.of(this, pageParams).get(BaseFeedViewModel.class);
    }

    /**
     * No-op hook that item clicks call with the clicked item; subclasses override it.
     */
    public void onItemClick(FeedItem item) {
    }

    /**
     * @param isVisibleToUser request for the visibility
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch proxy.
        if (PatchProxy.proxy(new Object[] { new Byte(isVisibleToUser ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 58335).isSupported) {
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onViewCreated, when listViewModel is still null; then the hint reaches
        // the model only through startLoad.
        if (listViewModel != null) {
            listViewModel.onUserVisibleChanged(isVisibleToUser);
        }
        if (getAdapter() != null) {
            getAdapter().setExposureEnabled(isVisibleToUser);
        }
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 58330);
        if (proxy.isSupported) {
            return (RecyclerView.LayoutManager) proxy.result;
        }
        StaggeredGridLayoutManager manager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items to fill column gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return manager;
    }

    /** How many items before the end the next page is loaded. */
    @Override
    public int getPreloadCount() {
        return 6;
    }

    @Override
    public int getRequestCount() {
        // Asks for 15 items per request.
        return 15;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getTrackingTag() {
        return "";
    }

    @Override
    public long getLastId() {
        return 0;
    }
}
