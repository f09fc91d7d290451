/*
 * Builds the adapter for a drawer-style live feed by mapping each row layout resource id to a
 * factory that inflates that layout and wraps it in the matching view holder. createViewHolder
 * calls buildViewHolderFactories and passes the map, the shared data manager, the host and the
 * source string to a DrawerFeedAdapter. Most factories read an optional array of extra inputs by
 * position: a PayloadProvider at index 0 and PublishSubject streams after it, and any absent or
 * wrongly typed entry becomes null. The dislike repository, data manager and tab repository are
 * set once per instance and shared by every holder the map builds. createViewHolder,
 * buildViewHolderFactories and every lambda factory first ask PatchProxy for a redirect, and they
 * return its result instead of running their own body when it is supported.
 */
package app.feed.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdk.feed.dislike.DislikeApi;
import com.bytedance.android.livesdk.feed.setting.LiveFeedSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.AppointmentItemFactory;
import app.feed.room.ContextStringPredicate;
import app.feed.room.DrawerFeedFragment;
import app.feed.room.FeedLiveViewModel;
import app.feed.room.FeedDataManager;
import app.feed.room.FeedLiveParams;
import app.feed.room.FeedTabRepository;
import app.feed.room.TabEventListener;
import app.feed.room.data.FeedDataKey;
import app.feed.tab.repo.TabRepository;
import app.live.drawer.cover.DrawerCoverHolder;
import app.live.drawer.cover.SkylightDrawerViewHolder;
import app.feed.drawer.BannerHolder;
import app.feed.drawer.DrawerSmallHolder;
import app.feed.drawer.VsDrawerItemViewHolder;
import app.live.drawer.listener.DrawerMarker;
import app.feed.mapper.DislikeRoomRepository;
import app.feed.data.FeedDataFactory;
import app.feed.fennevan.FeedAdapter;
import app.feed.fennevan.PayloadProvider;
import app.feed.viewholder.AdFeedViewHolder;
import app.feed.viewholder.FeedItemBinder;
import app.feed.viewholder.FollowFeedViewHolder;
import app.feed.viewholder.GapHolder;
import app.feed.viewholder.HeadlinesHolder;
import app.feed.viewholder.TabIndicatorHolder;
import app.live.common2.DataSource2;
import app.live.layout4.BaseViewHolder;
import app.live.layout4.ViewHolderFactory;
import app.network.api.NetworkManager;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class LiveFeedViewHolderFactory {
    /**
     * Static redirect handle that is handed to every PatchProxy.proxy call in this class; each
     * call site passes its own integer id with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Field initializers run before the constructor body, so these services exist before the host,
     * listener and source are assigned.
     */
    public DislikeRoomRepository dislikeService = new DislikeRoomRepository(NetworkManager.getInstance().getService(DislikeApi.class));
    public FeedDataManager itemProvider = FeedDataFactory.INSTANCE.manager();
    public FeedTabRepository feedConfig = TabRepository.Companion.getInstance();
    /**
     * Points at the same object as dislikeService, so DislikeRoomRepository must also be a
     * DataSource2; holders that take both the repository and the data source receive one shared
     * instance.
     */
    public DataSource2 imageLoader = dislikeService;
    /**
     * May be null; the factories guard each getReportParams call with a null check, but the host
     * is still passed to holders unchecked.
     */
    public FeedLiveParams feedHost;
    public TabEventListener listener;
    public DrawerMarker feedSource;
    public String source;

    /**
     * Fed to DrawerCoverHolder.setTabFlags as its first flag; both flags stay false unless a
     * subclass overrides these methods.
     */
    public boolean isFlat() {
        return false;
    }

    public boolean isCompact() {
        return false;
    }

    /**
     * Stores the collaborators the factories read later; buildViewHolderFactories should run only
     * after this, because the host and listener are copied or read when each holder is created.
     */
    public LiveFeedViewHolderFactory(FeedLiveParams host, DrawerMarker feedSource, String source, TabEventListener listener) {
        this.feedHost = host;
        this.listener = listener;
        this.feedSource = feedSource;
        this.source = source;
    }

    /**
     * Builds a new factory map on each call, so two adapters from one instance share the services
     * but not the map.
     */
    public FeedAdapter createViewHolder() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58357);
        if (patchResult.isSupported) {
            return (FeedAdapter) patchResult.result;
        }
        // The item provider passed here is the same instance that the holders receive, so the
        // adapter and its rows see the same feed data.
        return new DrawerFeedAdapter(
                buildViewHolderFactories(),
                itemProvider,
                feedHost,
                source);
    }

    /**
     * Keys are layout resource ids. A factory receives the parent view and a varargs array of
     * extra inputs, and it returns a BaseViewHolder whose item view is inflated from that same
     * layout.
     */
    public Map<Integer, ViewHolderFactory> buildViewHolderFactories() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58348);
        if (patchResult.isSupported) {
            return (Map) patchResult.result;
        } else {
            // A HashMap is enough because lookups go by layout id and the order of entries is not
            // used.
            Map<Integer, ViewHolderFactory> result = new HashMap();
            // The factories keep the values these fields have while the map is built
            DislikeRoomRepository dislikeService = this.dislikeService;
            FeedDataManager itemProvider = this.itemProvider;
            FeedTabRepository feedConfig = this.feedConfig;
            DataSource2 imageLoader = this.imageLoader;
            // Expected extra inputs: [0] a PayloadProvider that supplies the FeedDataKey, then [1]
            // audio status, [2] report events, [3] small preview and [4] full preview subjects.
            // For example, passing {provider, subjA} yields audioStatus = subjA and leaves the
            // other three null.
            result.put(R.layout.garvinia_item_feed_live_large, (parent, otherInputs) -> {
                // The captured locals, parent and inputs are passed so a redirect sees the same
                // arguments as the body; factories that use this pass it as the receiver, and the
                // rest pass null.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dislikeService, itemProvider, feedConfig, imageLoader, parent, otherInputs}, this, changeQuickRedirect, false, 58347);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    // Inflates with attachToRoot false; the list attaches the view itself, and the
                    // parent is given only so that layout params resolve.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_item_feed_live_large, parent, false);
                    // The length check comes before the type check, so an empty or short array
                    // gives null instead of an index exception.
                    FeedDataKey dataKeyProvider = otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider ? ((PayloadProvider) otherInputs[0]).getDataSource() : null;
                    PublishSubject audioStatus = otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject ? (PublishSubject) otherInputs[1] : null;
                    PublishSubject reportEvent = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject smallPreview = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    // The subjects go to the constructor in a different order than their indexes:
                    // audio (1), full preview (4), report (2), small preview (3). Keep that order
                    // if inputs are added.
                    return new FeedItemBinder(itemView, dislikeService, itemProvider, dataKeyProvider, feedConfig, imageLoader, audioStatus, fullPreview, reportEvent, smallPreview, this.feedHost);
                }
            });
            // Small drawer card, which uses the same input layout as the large card and also takes
            // the parent and the host's report params.
            result.put(R.layout.garvinia_feed_item_drawer_feed_live_small, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dislikeService, itemProvider, feedConfig, imageLoader, parent, otherInputs}, this, changeQuickRedirect, false, 58355);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_feed_item_drawer_feed_live_small, parent, false);
                    FeedDataKey dataKeyProvider = otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider ? ((PayloadProvider) otherInputs[0]).getDataSource() : null;
                    PublishSubject audioStatus = otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject ? (PublishSubject) otherInputs[1] : null;
                    PublishSubject reportEvent = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject smallPreview = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    return new DrawerSmallHolder(
                            itemView,
                            dislikeService,
                            itemProvider,
                            dataKeyProvider,
                            feedConfig,
                            imageLoader,
                            audioStatus,
                            fullPreview,
                            reportEvent,
                            smallPreview,
                            parent,
                            this.feedHost != null ? this.feedHost.getReportParams() : null,
                            this.feedHost
                    );
                }
            });
            // Drawer card in the newer style, which reads its inputs the same way as the small
            // card and is then given tab flags after it is built.
            result.put(R.layout.garvinia_feed_item_drawer_new_style, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dislikeService, itemProvider, feedConfig, imageLoader, parent, otherInputs}, this, changeQuickRedirect, false, 58353);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_feed_item_drawer_new_style, parent, false);
                    FeedDataKey dataKeyProvider = otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider ? ((PayloadProvider) otherInputs[0]).getDataSource() : null;
                    PublishSubject audioStatus = otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject ? (PublishSubject) otherInputs[1] : null;
                    PublishSubject reportEvent = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject smallPreview = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    // The last constructor argument is always null here.
                    DrawerCoverHolder holder = new DrawerCoverHolder(itemView, dislikeService, itemProvider, dataKeyProvider, feedConfig, imageLoader, audioStatus, fullPreview, reportEvent, smallPreview, parent, this.feedHost != null ? this.feedHost.getReportParams() : null, this.feedHost, null);
                    // With the base methods both flags are false, so the holder gets (false,
                    // false) unless a subclass overrides isFlat or isCompact.
                    holder.setTabFlags(this.isFlat(), this.isCompact());
                    holder.setHotTab(true);
                    return holder;
                }
            });
            // Copied for the same reason as the fields above, so tab holders created later keep
            // the listener that was set when the map was built.
            TabEventListener tabListener = this.listener;
            result.put(R.layout.garvinia_view_feed_live_tab, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tabListener, parent, otherInputs}, null, changeQuickRedirect, true, 58345);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_view_feed_live_tab, parent, false);
                    // Takes no extra inputs; only the inflated view and the listener reach the
                    // holder.
                    return new TabIndicatorHolder(itemView, tabListener);
                }
            });
            // Predicate handed to every banner holder; it rejects every context and string pair it
            // is given.
            ContextStringPredicate predicate = new ContextStringPredicate() {
                @Override
                public boolean accept(Context context, String value) {
                    return false;
                }
            };
            // The banner reads only the PayloadProvider at index 0 and the subjects at 2 to 4.
            // Index 1 is skipped, and each index maps to a different stream than in the card
            // factories.
            result.put(R.layout.garvinia_feed_view_drawer_banner, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{predicate, parent, otherInputs}, null, changeQuickRedirect, true, 58349);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_feed_view_drawer_banner, parent, false);
                    BannerSwipeRefreshLayout.BannerLayoutListener listener = null;
                    FeedDataKey dataKey = null;
                    // The data key and the banner listener both come from one provider, so they
                    // are set together or both stay null.
                    if (otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider) {
                        dataKey = ((PayloadProvider) otherInputs[0]).getDataSource();
                        listener = ((PayloadProvider) otherInputs[0]).getListener();
                    }

                    // Here index 2 is taken as the small preview, 3 as the report stream and 4 as
                    // the full preview, unlike the card factories, where 2 is the report stream
                    // and 3 the small preview.
                    PublishSubject smallPreview = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject reportEvent = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    // Every banner holder built by this map gets the predicate created above.
                    return new BannerHolder(itemView, listener, dataKey, smallPreview, reportEvent, fullPreview, predicate, parent);
                }
            });
            // The rank row takes no extra inputs, and the holder is always built with false as its
            // second argument.
            result.put(R.layout.garvinia_view_feed_live_rank, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, otherInputs}, null, changeQuickRedirect, true, 58346);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_view_feed_live_rank, parent, false);
                    return new HeadlinesHolder(itemView, false);
                }
            });
            // Gap row: only the inflated view is needed, so any extra inputs are ignored.
            result.put(R.layout.garvinia_view_feed_live_gap, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, otherInputs}, null, changeQuickRedirect, true, 58350);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_view_feed_live_gap, parent, false);
                    return new GapHolder(itemView);
                }
            });
            // The follow row uses only the listener from a PayloadProvider at index 0, and the
            // listener stays null when that provider is absent.
            result.put(R.layout.garvinia_item_follow_feed, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, otherInputs}, null, changeQuickRedirect, true, 58354);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    // The listener is read before inflation, but nothing here depends on that
                    // order.
                    BannerSwipeRefreshLayout.BannerLayoutListener listener = null;
                    if (otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider) {
                        listener = ((PayloadProvider) otherInputs[0]).getListener();
                    }

                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_item_follow_feed, parent, false);
                    // The setting value is unboxed from Integer, and only an exact 0 hides the
                    // story hint; 8 is View.GONE, so the hint stops taking layout space. Any other
                    // value leaves the hint as inflated.
                    if ((Integer) LiveFeedSettings.DOUYIN_LIVE_FEED_TOP_HINT.getValue() == 0) {
                        itemView.findViewById(R.id.garvinia_tv_story_hint).setVisibility(8);
                    }

                    return new FollowFeedViewHolder(itemView, listener);
                }
            });
            // All five inputs are read as in the card factories, but the ad holder receives only
            // the data key, item provider, tab repository, report stream and small preview.
            result.put(R.layout.garvinia_item_feed_ad, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dislikeService, itemProvider, feedConfig, imageLoader, parent, otherInputs}, null, changeQuickRedirect, true, 58351);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_item_feed_ad, parent, false);
                    FeedDataKey dataKeyProvider = otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider ? ((PayloadProvider) otherInputs[0]).getDataSource() : null;
                    PublishSubject audioStatus = otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject ? (PublishSubject) otherInputs[1] : null;
                    PublishSubject reportEvent = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject smallPreview = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    return new AdFeedViewHolder(itemView, itemProvider, dataKeyProvider, feedConfig, reportEvent, smallPreview);
                }
            });
            // VS card, which reads the same inputs as the other cards and is the only factory here
            // that passes feedSource to its holder.
            result.put(R.layout.garvinia_feed_item_vs_live_small, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dislikeService, itemProvider, feedConfig, imageLoader, parent, otherInputs}, this, changeQuickRedirect, false, 58352);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_feed_item_vs_live_small, parent, false);
                    FeedDataKey dataKeyProvider = otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider ? ((PayloadProvider) otherInputs[0]).getDataSource() : null;
                    PublishSubject audioStatus = otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject ? (PublishSubject) otherInputs[1] : null;
                    PublishSubject reportEvent = otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject ? (PublishSubject) otherInputs[2] : null;
                    PublishSubject smallPreview = otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject ? (PublishSubject) otherInputs[3] : null;
                    PublishSubject fullPreview = otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject ? (PublishSubject) otherInputs[4] : null;
                    if (this.feedHost != null) {
                        this.feedHost.getReportParams();
                    }
                    // The host is passed even when it is null, together with the feedSource marker
                    // given to the constructor.
                    return new VsDrawerItemViewHolder(itemView, dislikeService, itemProvider, dataKeyProvider, feedConfig, imageLoader, audioStatus, fullPreview, reportEvent, smallPreview, this.feedHost, this.feedSource);
                }
            });

            // The skylight group factory passes this as the redirect receiver, because its body
            // reads this.feedHost.
            result.put(R.layout.garvinia_feed_item_skylight_group, (parent, otherInputs) -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, otherInputs}, this, changeQuickRedirect, false, 58356);
                if (proxyResult.isSupported) {
                    return (BaseViewHolder) proxyResult.result;
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_feed_item_skylight_group, parent, false);

                    // The extra inputs are read but this holder only takes the view and its parent
                    FeedDataKey dataKey = null;
                    PublishSubject audioStatus = null;
                    PublishSubject reportEvent = null;
                    PublishSubject smallPreview = null;
                    PublishSubject fullPreview = null;
                    if (otherInputs.length > 0 && otherInputs[0] instanceof PayloadProvider) {
                        dataKey = ((PayloadProvider) otherInputs[0]).getDataSource();
                    }
                    if (otherInputs.length > 1 && otherInputs[1] instanceof PublishSubject) {
                        audioStatus = (PublishSubject) otherInputs[1];
                    }
                    if (otherInputs.length > 2 && otherInputs[2] instanceof PublishSubject) {
                        reportEvent = (PublishSubject) otherInputs[2];
                    }
                    if (otherInputs.length > 3 && otherInputs[3] instanceof PublishSubject) {
                        smallPreview = (PublishSubject) otherInputs[3];
                    }
                    if (otherInputs.length > 4 && otherInputs[4] instanceof PublishSubject) {
                        fullPreview = (PublishSubject) otherInputs[4];
                    }
                    Map reportParams = this.feedHost != null ? this.feedHost.getReportParams() : null;
                    return new SkylightDrawerViewHolder(itemView, parent);
                }
            });
            // Later put calls with the same layout id would replace earlier ones, so every key
            // here is distinct.
            // The drawer's appointment cards (view type 19, which DrawerFeedAdapter lays out with
            // this layout) are built by AppointmentItemFactory over the drawer.
            if (this.feedHost instanceof DrawerFeedFragment) {
                // The adapter factory gets a view model built from the same host twice, once cast
                // to DrawerFeedFragment and once as FeedLiveParams. Other hosts get no entry for
                // this layout.
                result.put(R.layout.garvinia_appointment_item_vh_layout,
                        new AppointmentItemFactory(new FeedLiveViewModel((DrawerFeedFragment) this.feedHost, this.feedHost)));
            }
            // The map holds ten entries, or eleven when the host is a DrawerFeedFragment; it is
            // returned to the caller and not stored on this instance.
            return result;
        }
    }

}
