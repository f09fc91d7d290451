/*
 * Load callback for a container's hybrid view: on success it attaches the view to the container
 * before notifying the caller's listener, and on failure it only notifies and logs.
 */
package gift.lynx.frame

import android.view.View
import app.gift.message3.GiftMsgLog
import app.live.hybrid3.BrowserListener

/**
 * Lynx view callback
 */
class LynxViewCallback constructor(
    private val container: LynxContainer,
    private val param: LynxViewParam
) : BrowserListener() {

    override fun onLoadFailed(lynxView: View, msg: String?) {
        param.viewCallback?.onLoadFailed(lynxView, msg)
        GiftMsgLog.logError(TAG, "load lynx failed, msg: $msg")
    }

    override fun onLoadSuccess(lynxView: View) {
        // Reads the container's current hybridView at this moment, so nothing is added if it was
        // released before loading finished.
        container.addView(container.hybridView?.getHybridView())
        param.viewCallback?.onLoadSuccess(lynxView)
        GiftMsgLog.logDebug(TAG, "load lynx view success")
    }


    companion object {
        private const val TAG = "LynxGiftView"
    }

}
