/*
 * Base for paged feed pages: subclasses supply the presenter, panel, status type and load-more
 * switch, and this class wires them to the refresh layout, status view and network checks. The
 * panel is built when the object is constructed; a new presenter is built in each onViewCreated,
 * after the panel is attached and before initViews, and onDestroyView unbinds it. Requests go
 * through requestFeed, which checks the network before calling the presenter, while a pull or the
 * error view's retry goes through refreshFeed(false). Most methods first ask PatchProxy and, when
 * it reports the call as supported, return its result instead of running the body.
 */
package com.ss.android.ugc.aweme.feed.ui;

import com.ss.android.ugc.aweme.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.utils.CarStatusView;
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.panel.FullFeedFragmentPanel;
import com.ss.android.ugc.aweme.feed.widget.FeedSwipeRefreshLayout;
import com.ss.android.ugc.aweme.feed.widget.LoadMoreFrameLayout;
import com.ss.android.ugc.aweme.legoImp.inflate.MainTabLayoutInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.MainTabLayoutInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;

import app.flavor.LegoRegistry;
import app.car.status.NetworkErrorViews;
import app.car.status.StatusConfig;
import app.feed.AwemeManager;
import app.feed.lifecycle.AwemeListHost;
import app.feed.host.PanelHost;
import app.feed.host.RefreshableHost;
import app.feed.skylight.handler.BaseFeedFragment;
import app.feed.types.refresh.SwipeRefreshHolder;
import app.refresh.SwipeRefreshDecorator;
import app.ui.lazypager.LazyFragmentAdapter;

/**
 * T is the list presenter that fetches and edits the awemes; P is the panel that owns the pager
 * shown to the user.
 */
public abstract class BaseFeedListFragment<T extends BaseListPresenter, P extends FullFeedFragmentPanel>
        extends BaseFeedFragment
        implements AwemeListHost, PanelHost, RefreshableHost, LazyFragmentAdapter.DeferredFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onViewCreated; replaced by a fresh presenter each time the view is recreated.
     */
    public T presenter;
    /**
     * Built once by the subclass while this object is constructed, so it exists before onCreate
     * and is kept across view recreation.
     */
    public P panel = createPanel();

    public abstract T createPresenter();

    public abstract P createPanel();

    public abstract int getStatusType();

    /**
     * Checked by canLoadMore; false blocks load-more even when the presenter is idle.
     */
    public abstract boolean isLoadMoreEnabled();

    /**
     * These views stay null until bound, and initViews dereferences them directly, so it may only
     * run once the view exists.
     */
    @BindView(11282)
    public View mLayout;
    @BindView(14889)
    public CarStatusView mStatusView;
    @BindView(14201)
    public FeedSwipeRefreshLayout mRefreshLayout;
    @BindView(13073)
    public LoadMoreFrameLayout mLoadMoreLayout;
    /**
     * Set by initViews; setRefreshViewShown prefers it over the raw layout.
     */
    public SwipeRefreshHolder refreshDecorator;

    /**
     * The event type the page was opened with (the EVENT_TYPE argument, e.g. "homepage_hot"); ""
     * while the page has no arguments.
     */
    public String eventType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments win over saved state; with neither, eventType stays as initialised, and a
        // missing key keeps it too, since it is getString's default.
        Bundle arguments = getArguments() != null ? getArguments() : savedInstanceState;
        if (arguments != null) {
            eventType = arguments.getString("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", eventType);
        }
    }

    /** The page's name (its panel's FeedParam.pageViewType): the event type it was opened with. */
    @Override
    public String getPageName() {
        return eventType;
    }

    /**
     * Removes the aweme with this id (as AwemeManager holds it) from the presenter's list; false
     * when the id is unknown, the presenter is not there yet or the list does not hold it.
     */
    @Override
    public boolean removeAweme(String awemeId) {
        Aweme aweme = AwemeManager.getInstance().getAwemeById(awemeId);
        return aweme != null && presenter != null && presenter.removeAweme(aweme);
    }

    /** Sends the feed request; true when the presenter sent it. */
    public boolean fetchFeed(int maxCursor, int minCursor, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maxCursor, minCursor, count}, this, changeQuickRedirect, false, 134098);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A null pushAwemeId selects the presenter's three-argument fetch.
        return requestFeed(maxCursor, minCursor, count, null);
    }

    public boolean requestFeed(int maxCursor, int minCursor, int count, String pushAwemeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{maxCursor, minCursor, count, pushAwemeId}, this, changeQuickRedirect, false, 134109);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Logger.i("did_check", "register did listener");

        // Offline, the status view shows its network-unavailable state and the presenter is not
        // called, so false is returned.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (mStatusView != null) {
                mStatusView.setNetworkUnavailable(true);
            }
            return false;
        } else {
            Logger.i("FeedFetchModel","didSafeFeedRequest");
            // TextUtils.isEmpty treats null and "" alike, so requestFeed(0, 0, 6, "") behaves
            // exactly like fetchFeed(0, 0, 6).
            if (!TextUtils.isEmpty(pushAwemeId)) {
                return presenter.fetchData(maxCursor, minCursor, count, pushAwemeId);
            } else {
                return presenter.fetchData(maxCursor, minCursor, count);
            }
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134097).isSupported) {
            return;
        }
        StatusConfig.Builder builder = new StatusConfig.Builder(getContext());
        StatusConfig config = builder.setDescription(getStatusType()).config;
        // The error view's click retries: offline it only shows a toast, otherwise it runs
        // refreshFeed(false) just as a pull does.
        mStatusView.setBuilder(CarStatusView.Builder.create(getContext()).setConfig(config).setErrorView(NetworkErrorViews.createNetworkErrorView(getContext(), v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134107).isSupported) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                UIUtils.displayToast(getActivity(), R.string.network_unavailable);
            } else {
                refreshFeed(false);
            }
        })));
        // Offsets are in dp converted to pixels: the spinner starts 49dp and ends 113dp down, e.g.
        // 98px and 226px at density 2.0.
        mRefreshLayout.setProgressViewOffset(false, (int) UIUtils.dip2Px(getActivity(), 49),
                (int) UIUtils.dip2Px(getActivity(), 113));
        // refreshFeed relies on this being set before any refresh can reach it.
        refreshDecorator = new SwipeRefreshDecorator(mRefreshLayout);
    }

    /** Shows or stops the pull-to-refresh spinner. */
    public void setRefreshViewShown(boolean shown) {
        // Before initViews the layout is driven directly; with neither view present nothing
        // happens.
        if (refreshDecorator != null) {
            refreshDecorator.setRefreshing(shown);
        } else if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(shown);
        }
    }

    /** Lets the user pull to refresh, or not. */
    public void setRefreshEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(enabled);
        }
    }

    /** Goes back to the feed's first item. */
    @Override
    public void scrollToTop() {
        if (panel != null && panel.mViewPager != null) {
            panel.mViewPager.setCurrentItem(0, false);
        }
    }

    public void scrollToNext(boolean smooth) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(smooth ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134101).isSupported) {
            return;
        }
        // Relies on panel, which exists from construction.
        panel.scrollToNextVideo(smooth);
    }

    public boolean canLoadMore() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134099);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Needs the presenter, so only valid after onViewCreated; a request in flight or a
        // subclass that disables load-more gives false.
        if (presenter.isLoading() || !isLoadMoreEnabled()) {
            return false;
        } else {
            return true;
        }
    }

    public boolean refreshFeed(boolean activeRefresh) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(activeRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134108);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Cases in order: no valid view gives false; offline stops the spinner and gives false,
        // with a toast only if resumed and visible; a presenter still loading gives false;
        // otherwise true.
        if (!isViewValid()) {
            return false;
        } else {
            if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                if (isResumed() && getUserVisibleHint()) {
                    UIUtils.displayToast(getActivity(), R.string.network_unavailable);
                }
                refreshDecorator.setRefreshing(false);
                return false;
            } else if (presenter.isLoading()) {
                return false;
            } else {
                return true;
            }
        }
    }

    public boolean updateAwemeById(String awemeId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{awemeId}, this, changeQuickRedirect, false, 134102);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // The id is resolved through AwemeManager as in removeAweme, and the presenter's answer is
        // returned as is.
        return presenter.updateAweme(AwemeManager.getInstance().getAwemeById(awemeId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134105);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }

        // With async inflation the fragment_feed layout is fetched by resource id; otherwise it is
        // looked up by name through the application's custom resources, each from a LegoRegistry
        // service.
        if (ViewPoolUtils.INSTANCE.isAsyncInflate()) {
            return ((MainTabLayoutInflate2) LegoRegistry.INSTANCE.getService(MainTabLayoutInflate2.class)).getView(getContext(), R.layout.fragment_feed);
        } else {

            return ((MainTabLayoutInflate) LegoRegistry.INSTANCE.getService(MainTabLayoutInflate.class)).getView(getContext(), AwemeApplication.getInstance().getCustomResource("fragment_feed"));
        }
    }


    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134112).isSupported) {
            return;
        }
        super.onDestroyView();
        // Null if the view was never created; the presenter object stays until the next
        // onViewCreated replaces it.
        if (this.presenter != null) {
            this.presenter.unbindView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134104).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The panel works on this fragment and its activity from here on.
        this.panel.onAttach(getActivity(), this);
        this.presenter = createPresenter();

        initViews();

        // Registered after initViews so a pull only reaches refreshFeed once refreshDecorator
        // exists.
        mRefreshLayout.setOnRefreshListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134103).isSupported) {
                return;
            }
            refreshFeed(false);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134110).isSupported) {
            return;
        }
        // The panel learns the new visibility before the base class does.
        this.panel.setUserVisible2(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onVisibleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134111).isSupported) {
            return;
        }
        // Nothing is resumed while the view is gone.
        if (!isViewValid()) {
            return;
        }
        super.onVisibleRefresh();
        this.panel.resumePage();
        setPaused(false);
        setActive(true);
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 134100).isSupported) {
            return;
        }
        super.onUserVisibilityChanged(isVisibleToUser);
        // Here the base class is told first and the panel after, the reverse of
        // setUserVisibleHint.
        this.panel.setUserVisible2(isVisibleToUser);
    }
}
