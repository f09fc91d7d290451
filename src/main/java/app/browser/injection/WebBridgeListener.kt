/*
 * Declares callbacks for bridge events hosted in a web view. One receives the SSWebView, and each
 * of the others takes a single panel, launcher, manager, resource, presenter or dialog object. The
 * interface fixes no order of calls.
 */
package app.browser.injection

import app.hybrid.debugconsole.LivePanelController
import app.hybrid.debugconsole.ResourceEvent
import app.hybrid.debugconsole.WebDialogFragment
import app.hybrid.webview.LiveBrowserLauncher
import app.hybrid.webview.WebViewPresenter
import app.live.hybrid3.WebViewManager
import com.bytedance.android.live.browser.webview.SSWebView

interface WebBridgeListener {
    fun onWebViewReady(webView: SSWebView)

    fun handleClientEvent(event: LivePanelController)

    fun handleCallback(launcher: LiveBrowserLauncher)

    fun handleNavigation(manager: WebViewManager)

    fun handleResourceEvent(event: ResourceEvent)

    fun handleLoadEvent(presenter: WebViewPresenter)

    fun handleErrorEvent(dialog: WebDialogFragment)
}
