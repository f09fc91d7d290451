package app.annie.webcard

import android.webkit.WebView
import app.annie.webcard.view.scroll.ScrollListener

class ScrollBridge(private val host: WebCardComponent) : ScrollListener {

    override fun onScrollChanged(
        view: WebView?, x: Int, y: Int, oldX: Int, oldY: Int
    ) {
        // Reports the host as the source instead of the WebView; no-op without a listener.
        host.scrollChangeListener?.onScrollChanged(host, x, y, oldX, oldY)
    }
}
