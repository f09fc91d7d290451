/*
 * Once the banner's web page finishes loading, this listener sends the page an
 * "H5_roomStatusChange" event of type "init" that carries the banner list as JSON. It then marks
 * the widget's loadTracker done with true, the counterpart of BannerWebErrorListener's false.
 */
package app.live.banner

import android.webkit.WebView
import app.common.util.JsonUtils
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class BannerWebPageListener(
	@JvmField val widget: ActivityTopRightBannerWidget,
	@JvmField val bannerData: BannerInRoomCollection.BannerInfo?
) : IBrowserService.PageFinishedListener {
	override fun onPageFinished(webView: WebView, url: String) {
		if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 45026).isSupported) {
			return
		}
		val event: JSONObject = JSONObject()
		// With no bannerData, null is what JsonUtils.toJson4 receives.
		event.put("data", JsonUtils.toJson4(bannerData?.bannerList))
		event.put("type", "init")
		// Without a hybridContainer no event goes out, but loadTracker is still marked done.
		widget.hybridContainer?.sendJsEvent("H5_roomStatusChange", event)
		widget.loadTracker?.setDone(true)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
