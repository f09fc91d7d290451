/*
 * Handles the pull-to-refresh event: it asks the controller's view model to refresh with the
 * "feed_refresh" tag, then checks connectivity and shows the no-network toast when the device is
 * offline.
 */
package app.live.feed.tab

import com.bytedance.android.livesdk.feed.R
import com.bytedance.common.utility.NetworkUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.sdk.base.widget.refresh.DrawerEventListener
import app.common.util.ToastUtils

class FeedRefreshListener(
    val feedFragment: FeedController
) : DrawerEventListener.LoadFinishListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                59501
            ).isSupported
        ) {
            return
        }
        // The refresh request goes out before the network check, so it is issued even offline; a
        // null view model skips only the request, and the toast can still show.
        feedFragment.feedViewModel?.refresh("feed_refresh")
        if (!NetworkUtils.isNetworkAvailable(feedFragment.context)) {
            ToastUtils.showToast(
                feedFragment.context,
                R.string.garvinia_feed_live_no_network
            )// 网络错误
        }
    }

}
