/*
 * Supplies a FeedAdapter with its data key and banner listener by reading both from the owning
 * FeedAdapterBuilder on every call, so later changes to the builder's drawer state or listener
 * show through.
 */
package app.feed.fennevan;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.data.FeedDataKey;

public class FeedDelegateImpl implements PayloadProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedAdapterBuilder owner;

    public FeedDelegateImpl(FeedAdapterBuilder feedAdapterBuilder) {
        this.owner = feedAdapterBuilder;
    }

    @Override
    public FeedDataKey getDataSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58213);
        // The key comes from the builder's drawerState request unless a PatchProxy redirect
        // supplies one.
        return proxy.isSupported ? (FeedDataKey) proxy.result : this.owner.drawerState.getRequest();
    }

    @Override
    public BannerSwipeRefreshLayout.BannerLayoutListener getListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58214);
        return proxy.isSupported ? (BannerSwipeRefreshLayout.BannerLayoutListener) proxy.result : this.owner.bannerLayoutListener;
    }
}
