/*
 * A web view client for the pause-ad banner that reports load results to an ApiTimer. On success
 * it reports the tag and tells the banner helper that the hybrid view finished. On error it
 * reports the error message and leaves the recovery decision to the base class.
 */
package app.live.vs.overlay

import android.view.View
import app.live.episode.monitor.ApiTimer
import app.view.BaseWebViewClient
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerLoadCallback(
    val banner: VsPauseAdBannerHelper,
    val loader: ApiTimer,
    val tag: String
) : BaseWebViewClient() {
    /**
     * A successful handling of load.
     */
    override fun onLoadSuccess(view: View?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view),
                this,
                changeQuickRedirect,
                false,
                47995
            ).isSupported
        ) {
            return
        }
        loader.reportSuccess(tag)
        banner.onHybridViewFinished()
    }

    /**
     * Handle error load.
     */
    override fun tryRecover(errorCode: Int, errorMessage: String): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(errorCode, errorMessage),
            this,
            changeQuickRedirect,
            false,
            47996
        )
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Only the message is reported, not the tag or code. The return value is whatever
        // BaseWebViewClient decides.
        loader.reportFailure(errorMessage)
        return super.tryRecover(errorCode, errorMessage)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
