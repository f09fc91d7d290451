/*
 * Provides the data key and banner listener for a feed owned by a CropCallback: the key is read
 * from the owner on each call, while the listener is the one fixed at construction.
 */
package app.live.feed.tab;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.feed.room.data.FeedDataKey;
import app.feed.fennevan.PayloadProvider;

public class FeedDelegate implements PayloadProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CropCallback owner;
    public final BannerSwipeRefreshLayout.BannerLayoutListener listener;

    public FeedDelegate(CropCallback cropCallback, BannerSwipeRefreshLayout.BannerLayoutListener bannerLayoutListener) {
        this.owner = cropCallback;
        this.listener = bannerLayoutListener;
    }

    @Override
    public FeedDataKey getDataSource() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59425);
        return proxy.isSupported ? (FeedDataKey) proxy.result : this.owner.getDataSource();
    }

    @Override
    public BannerSwipeRefreshLayout.BannerLayoutListener getListener() {
        // Returned directly without a PatchProxy check, so no redirect can replace it.
        return this.listener;
    }
}
