/*
 * Configures a live feed list shown in a drawer. It passes the feed params and tab listener to
 * LiveFeedViewHolderFactory and creates a DrawerItemLayoutProvider as its adapter. It always
 * reports itself as flat, and reports itself as compact only when drawerEnabled is set.
 */
package g.a.a.a.u1.feedcards;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.FeedLiveParams;
import app.feed.room.TabEventListener;
import app.feed.fennevan.FeedAdapter;
import app.live.drawer.listener.DrawerMarker;
import app.feed.fragment.LiveFeedViewHolderFactory;

public class DrawerFeedSection extends LiveFeedViewHolderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean drawerEnabled;

    public DrawerFeedSection(FeedLiveParams feedLiveParams, DrawerMarker drawerMarker, String label, boolean drawerEnabled, TabEventListener tabEventListener) {
        super(feedLiveParams, null, null, tabEventListener);
        this.drawerEnabled = drawerEnabled;
    }

    @Override
    public FeedAdapter createViewHolder() {
        // Robust hotfix hook
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59781);
        // Unless a patch returns an adapter, each call builds a new provider from the base class's
        // view holder factories, item provider, feed host and source.
        return proxy.isSupported ? (FeedAdapter) proxy.result : new DrawerItemLayoutProvider(buildViewHolderFactories(), this.itemProvider, this.feedHost, this.source);
    }

    @Override
    public boolean isCompact() {
        return this.drawerEnabled;
    }

    @Override
    public boolean isFlat() {
        return true;
    }
}
