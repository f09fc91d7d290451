/*
 * After the debug banner widget's web page finishes loading, this listener pushes three
 * "H5_roomStatusChange" init events through the widget's jsEventSender, one for each banner slot
 * of the BannerInRoomCollection. The top-right slot is position 2, the activity top-right slot is
 * 5 and the bottom-right slot is 1. Each event carries its slot's bannerList as JSON. A null
 * collection or slot still produces an event, with null passed to JsonUtils.toJson4.
 */
package app.live.banner

import android.webkit.WebView
import app.bridge.jsb.JsEventSender
import app.common.util.JsonUtils
import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.chatroom.viewmodule.DebugTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class RoomStatusPusher(
	@JvmField val widget: DebugTopRightBannerWidget,
	@JvmField val manager: BannerInRoomCollection?
) : IBrowserService.PageFinishedListener {
	override fun onPageFinished(webView: WebView, url: String) {
		if (PatchProxy.proxy(arrayOf(webView, url), this, changeQuickRedirect, false, 44688).isSupported) {
			return
		}
		val topRightEvent: JSONObject = JSONObject()
		val activityEvent: JSONObject = JSONObject()
		val bottomRightEvent: JSONObject = JSONObject()
		topRightEvent.put("type", "init")
		topRightEvent.put("position", 2)
		topRightEvent.put("data", JsonUtils.toJson4(manager?.topRightBanner?.bannerList))
		activityEvent.put("type", "init")
		activityEvent.put("position", 5)
		activityEvent.put("data", JsonUtils.toJson4(manager?.activityTopRightBanner?.bannerList))
		bottomRightEvent.put("type", "init")
		bottomRightEvent.put("position", 1)
		bottomRightEvent.put("data", JsonUtils.toJson4(manager?.bottomRightBanner?.bannerList))
		// With no jsEventSender, all three events are built but none is sent.
		val sender: JsEventSender? = widget.jsEventSender
		// Events are sent in the order top-right, activity, bottom-right, which is not position
		// order.
		sender?.sendJsEvent("H5_roomStatusChange", topRightEvent)
		sender?.sendJsEvent("H5_roomStatusChange", activityEvent)
		sender?.sendJsEvent("H5_roomStatusChange", bottomRightEvent)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
