/*
 * When the banner's web page reports a load error, this listener makes the widget's content view
 * INVISIBLE and marks its loadTracker done with false, unless PatchProxy redirects the call. A
 * null loadTracker skips only the second step.
 */
package app.live.banner

import android.view.View
import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerWebErrorListener(
	@JvmField val widget: ActivityTopRightBannerWidget
) : IBrowserService.PageErrorListener {
	override fun onPageError(
		webView: WebView,
		url: String,
		msg: String
	) {
		if (PatchProxy.proxy(
				arrayOf(webView, url, msg),
				this,
				changeQuickRedirect,
				false,
				45027
			).isSupported
		) {
			return
		}
		// INVISIBLE, unlike GONE, keeps the view's space in the layout.
		widget.contentView.visibility = View.INVISIBLE
		widget.loadTracker?.setDone(false)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
