package app.rifle.web.event

import android.graphics.Bitmap
import android.webkit.WebView
import webkit.container.client.LoaderProvider

/**
 * Page start and finish need no handling here; the class exists to satisfy the loader contract.
 */
class PageLoadListener(
    private val host: RifleCommonRootContainer
) : LoaderProvider() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Nothing to do when a page starts loading.
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Nothing to do when a page finishes loading.
    }

}
