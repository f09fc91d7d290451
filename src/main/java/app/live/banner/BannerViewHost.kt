package app.live.banner

import com.bytedance.android.live.core.widget.HSImageView
import com.meituan.robust.ChangeQuickRedirect
import app.live.scope.ScopedServices
import com.bytedance.android.livesdk.chatroom.viewmodule.AnnouncementHost

/**
 * Gives access to the two banner images, the duration and dismissal.
 */
interface BannerViewHost {
	val leftImage: HSImageView?
	fun dismiss()
	val rightImage: HSImageView?
	val duration: Long

	companion object {
		var changeQuickRedirect: ChangeQuickRedirect? = null

		/**
		 * The radio background shown now: the listener of the announcement host that the radio
		 * background widget registered as "radio_background"; null when none is registered.
		 */
		fun currentHandler(): BannerViewHost? {
			val host = ScopedServices.get("radio_background") as? AnnouncementHost ?: return null
			return host.announcements().listeners.firstOrNull { it is BannerViewHost } as BannerViewHost?
		}
	}
}
