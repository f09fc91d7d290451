/*
 * Relays BaseWebViewClient events to an optional BrowserListener and skips any event whose view is
 * null.
 */
package app.live.hybrid

import android.view.View
import app.live.hybrid3.BrowserListener
import app.view.BaseWebViewClient

class CardLoadCallback(private val browserListener: BrowserListener?,
                       private val sourceUrl: String) :
    BaseWebViewClient() {
    override fun onLoadSuccess(view: View?) {
        if (view != null) {
            // A successful load fires onPageLoaded and then onPageReady on the same view.
            browserListener?.onPageLoaded(view)
            browserListener?.onPageReady(view)
        }
    }

    override fun tryRecover(errorCode: Int, message: String): Boolean {
        // The listener is told of the error, but whether recovery happens is left to the base
        // class result.
        browserListener?.onError()
        return super.tryRecover(errorCode, message)
    }

    override fun setViewAttr(view: View?, errorCode: Int, message: String?) {
        super.setViewAttr(view, errorCode, message)
        if (view != null) {
            browserListener?.onReceiveError(view, message)
        }
    }

    override fun setChecked(view: View?, isLoading: Boolean) {
        if (view != null) {
            // Reports the sourceUrl given at construction, not a url read from the view.
            browserListener?.onUrlLoaded(view, sourceUrl)
        }
    }

}
