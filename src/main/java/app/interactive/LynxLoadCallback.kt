package app.interactive

import android.view.View
import app.interactive.store.ActivityEventLogger
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.hybrid3.BrowserListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Listener for a Lynx load of one banner. The key is the identifier written to the load logs.
 */
class LynxLoadCallback(
    private val host: InteractiveComponent,
    private val callback: ActivityEventLogger,
    private val key: String,
    private val options: BannerInRoomCollection.BannerInfo
) : BrowserListener() {
    /**
     * The success is logged before the ready view is attached to the host with the banner options.
     */
    override fun onLoadSuccess(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 69331).isSupported) {
            return
        }
        callback.logLoadSuccess(key)
        InteractiveComponent.onHybridPageFinished(host, view, options)
    }

    /**
     * On a failed Lynx load, logs a failure for the key, then triggers another load through the
     * host with the flag set to true (which loads the web page instead of Lynx) into the same
     * banner view.
     */
    override fun onFallback() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69332).isSupported) {
            return
        }
        callback.logLoadFailure(key)
        host.showBanner(options, true, host.bannerView)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
