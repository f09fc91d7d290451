/*
 * Reacts to a load error in the banner's web view by calling the widget's showTopLeftBanner with
 * null, whatever the error code is.
 */
package app.live.discovery.banner

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.room.discovery.TopLeftActivityBannerWidget

class BannerWebViewClient(private val widget: TopLeftActivityBannerWidget) : IBrowserService.ReceivedErrorListener {
    override fun onReceivedError(view: WebView?, errorCode: String?, description: String?) {
        widget.showTopLeftBanner(null)
    }
}
