package app.hybrid.callback

import android.graphics.Bitmap
import android.view.View

interface HybridViewListener {

    fun onPageStarted(webView: View?, url: String?, favIcon: Bitmap?, isReload: Boolean)

    fun onPageReady()

    fun onReceivedTitle(view: View?, title: String?, url: String?) {}

    fun onReceivedError(webView: View?, failingUrl: String?, description: String?)

    fun onUrlLoad(view: View?, url: String?) {}

    fun onError()

    fun onShow()

    fun onStop()

    fun onStart()

    fun onDetach()

    fun onHide()

    fun onVisibilityChanged(visible: Boolean)

    /**
     * Default no-op, so implementers that need no view binding can skip overriding it.
     */
    fun bindView(hybridView: View) {
    }

    /**
     * Default no-op; only listeners that restore saved state for the given keys override this.
     */
    fun restoreState(hybridView: View, stateKeys: Set<String>) {}


    /** The page finished loading; default no-op. */
    fun onPageFinished(view: View?, url: String?) {}

    /** The page moved from [oldUrl] to [newUrl] without a new load (or failed over); default no-op. */
    fun onPageUpdated(view: View?, oldUrl: String?, newUrl: String?) {}
}
