/*
 * A web view listener that BrowserFragment registers on its holder. It declares no overrides.
 */
package app.hybrid.debugconsole

import app.webview.WebViewListener

class PageLoadCallback(browserFragment: BrowserFragment)
    : WebViewListener {

}
