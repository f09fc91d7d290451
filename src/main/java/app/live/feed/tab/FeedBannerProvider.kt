/*
 * Adapts a feed controller and a banner refresh listener to PayloadProvider: getDataSource reads
 * the controller's data key anew on each call through refreshCallback, while getListener returns
 * the listener stored at construction.
 */
package app.live.feed.tab

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.feed.room.data.FeedDataKey
import app.feed.fennevan.PayloadProvider

class FeedBannerProvider(val tabFragment: FeedController, bannerListener: BannerRefreshListener) :
    PayloadProvider {

    companion object {
        /**
         * Shared by every instance; when PatchProxy reports the call as supported, its result is
         * used in place of the getter's own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getDataSource(): FeedDataKey = refreshCallback

    val refreshCallback: FeedDataKey
        get() {
            val redirect = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59500
            )
            // The key comes from tabFragment only when the redirect does not handle the call, and
            // nothing is cached between calls.
            return if (redirect.isSupported) redirect.result as FeedDataKey else tabFragment.getDataKey()
        }


    val bannerListener: BannerSwipeRefreshLayout.BannerLayoutListener = bannerListener

    override fun getListener(): BannerSwipeRefreshLayout.BannerLayoutListener = bannerListener

}
