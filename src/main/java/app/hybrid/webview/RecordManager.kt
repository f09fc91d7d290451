/*
 * Keeps registered WebViews in a weak-keyed set, so the set alone does not keep them alive; a null
 * WebView is ignored.
 */
package app.hybrid.webview

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

class RecordManager {
    private val webViews: MutableSet<WebView> = Collections.newSetFromMap(WeakHashMap())

    fun register(webView: WebView?) {
        if (webView != null) webViews.add(webView)
    }
}
