/*
 * A web view client that handles only successful loads: it reports the tag to the ApiTimer, then
 * notifies the banner helper. Unlike BannerLoadCallback, it leaves tryRecover to the base class,
 * so failures are not reported.
 */
package app.live.vs.overlay

import android.view.View
import app.live.episode.monitor.ApiTimer
import app.view.BaseWebViewClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerLoadSuccess(
    val banner: VsPauseAdBannerHelper,
    val loader: ApiTimer,
    val tag: String
) : BaseWebViewClient() {
    override fun onLoadSuccess(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                47994
            ).isSupported
        ) {
            return
        }
        loader.reportSuccess(tag)
        banner.onHybridViewFinished()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
