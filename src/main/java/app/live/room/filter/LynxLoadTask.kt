/*
 * Browser listener that loads the fallback URL into a web view when asked, and sends init info
 * once the lynx view is ready.
 */
package app.live.room.filter

import android.os.Handler
import android.view.View
import app.live.hybrid3.BrowserListener

internal class LynxLoadTask(
        private val widget: ShortTouchWidget,
        private val url: String,
        private val callback: ShortTouchWidget.WidgetCallback
) : BrowserListener() {
    override fun openWebView() {
        // Handler() binds to the calling thread's looper, so the load runs later rather than
        // inside this callback.
        Handler().post { widget.loadWebView(url, callback) }
    }

    override fun onLynxViewReady(lynxView: View) {
        callback.sendInitInfo()
    }
}
