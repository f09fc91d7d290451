package app.annie.webcard

import android.webkit.WebView
import app.annie.webcard.view.scroll.ScrollListener

class ScrollBridge(private val host: WebCardComponent) : ScrollListener {

    override fun onScrollChanged(
        view: WebView?, x: Int, y: Int, oldX: Int, oldY: Int
    ) {
        // Passes the web view's scroll positions on; no-op without a listener.
        host.scrollChangeListener?.onScrollChanged(x.toFloat(), y.toFloat(), oldX.toFloat(), oldY.toFloat())
    }
}
