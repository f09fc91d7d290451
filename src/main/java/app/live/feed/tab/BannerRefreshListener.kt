/*
 * Wires the banner pager and the feed list into the feed's BannerSwipeRefreshLayout as each of
 * them reports being bound. Each callback looks the layout up by R.id.swipe_refresh under the
 * controller's root view and assigns the view it received, so the layout holds the pager, its
 * content view and the list it works with. Each callback first calls PatchProxy and skips its own
 * body when the result reports isSupported.
 */
package app.live.feed.tab

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout
import com.bytedance.android.livesdk.feed.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerRefreshListener(
    val feedFragment: FeedController
) : BannerSwipeRefreshLayout.BannerLayoutListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onViewPagerBound(viewPager: ViewPager, contentView: View) {
        if (PatchProxy.proxy(
                arrayOf(viewPager, contentView),
                this,
                changeQuickRedirect,
                false,
                59504
            ).isSupported
        ) {
            return
        }
        // Nothing is assigned when rootView is null or no swipe_refresh view is found under it;
        // the pager and its content view are always set together.
        feedFragment.rootView?.findViewById<BannerSwipeRefreshLayout>(R.id.swipe_refresh)
            ?.apply {
                viewPager.let {
                    this@apply.viewPager = it
                    this@apply.contentView = contentView
                }
            }
    }

    override fun onRecyclerViewBound(recyclerView: RecyclerView) {
        if (PatchProxy.proxy(
                arrayOf(recyclerView),
                this,
                changeQuickRedirect,
                false,
                59505
            ).isSupported
        ) {
            return
        }
        feedFragment.rootView?.findViewById<BannerSwipeRefreshLayout>(R.id.swipe_refresh)
            ?.apply { this.recyclerView = recyclerView }
    }

}
