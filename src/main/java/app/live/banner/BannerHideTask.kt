/*
 * A Runnable that, when run, has the widget reached through the callback update its banner from
 * the collection's topRightBanner, unless PatchProxy redirects the call. topRightBanner is read at
 * run time rather than at construction, so a delayed post uses the collection's value at that
 * moment.
 */
package app.live.banner

import app.live.chatroom.proto.BannerInRoomCollection
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerHideTask(
	@JvmField val host: ActivityTopRightBannerWidget.BannerCallback,
	@JvmField val manager: BannerInRoomCollection
) : Runnable {
	override fun run() {
		if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 45029).isSupported) {
			return
		}
		ActivityTopRightBannerWidget.updateBanner(host.widget, manager.topRightBanner)
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
