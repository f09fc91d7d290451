/*
 * Forwards the views a banner feed binds into the owner's BannerSwipeRefreshLayout: the banner's
 * ViewPager and view on one callback and the list's RecyclerView on the other, each stored
 * straight into the layout's fields.
 */
package app.live.feed.tab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwipeBannerBinder implements BannerSwipeRefreshLayout.BannerLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CropCallback owner;

    public SwipeBannerBinder(CropCallback cropCallback) {
        this.owner = cropCallback;
    }

    @Override
    public void onViewPagerBound(ViewPager viewPager, View view) {
        if (PatchProxy.proxy(new Object[]{viewPager, view}, this, changeQuickRedirect, false, 59423).isSupported) {
            return;
        }
        BannerSwipeRefreshLayout bannerSwipeRefreshLayout = this.owner.bannerSwipeRefreshLayout;
        // When the owner has no layout yet, this call drops the views.
        if (bannerSwipeRefreshLayout != null) {
            bannerSwipeRefreshLayout.viewPager = viewPager;
            bannerSwipeRefreshLayout.bannerView = view;
        }
    }

    @Override
    public void onRecyclerViewBound(RecyclerView recyclerView) {
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 59424).isSupported) {
            return;
        }
        BannerSwipeRefreshLayout bannerSwipeRefreshLayout = this.owner.bannerSwipeRefreshLayout;
        // Same null guard: the RecyclerView is stored only if the layout already exists.
        if (bannerSwipeRefreshLayout != null) {
            bannerSwipeRefreshLayout.recyclerView = recyclerView;
        }
    }
}
