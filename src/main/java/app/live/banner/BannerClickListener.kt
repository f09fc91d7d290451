/*
 * Handles a click on an in-room banner by opening its target, then logging a "live_banner_click"
 * event for the banner's id through the widget. The banner's action type picks the route: a URL
 * event on the event bus, a full-screen web page, or the host's schema handler. Each step first
 * asks PatchProxy.proxy and runs only when the result's isSupported is false.
 */
package app.live.banner

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.accessibility.widget.UserProvider
import app.accessibility.widget.user.util.UserUtils
import app.core.ServiceLocator
import app.events.EventBus
import app.live.events.OpenUrlEvent
import app.live.linkmode.ItemNavigator
import app.live.model3.BannerInRoom
import app.net.url.UrlBuilder
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerClickListener(
	@JvmField val item: BannerInRoom,
	@JvmField val widget: ActivityTopRightBannerWidget
) : View.OnClickListener {
	override fun onClick(view: View?) {
		// When this check reports supported, the whole click is skipped, including the log.
		if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 45028).isSupported) {
			return
		}
		val context: Context = widget.context
		val banner: BannerInRoom = item
		// Navigation for the clicked banner, chosen by its action type
		if (!PatchProxy.proxy(arrayOf(context, banner), null, ItemNavigator.changeQuickRedirect, true, 38125)
				.isSupported
		) {
			// For example, type 2 posts the URL with is_first_consume added; type 3 opens the raw
			// schemaUrl titled with banner.title; any other value adds title to the URL and hands
			// it to IHostAction.
			when (banner.actionType) {
				2 -> {
					val consumeUrl: UrlBuilder = UrlBuilder(banner.schemaUrl)
					consumeUrl.addParam(
						"is_first_consume",
                        UserUtils.isFirstConsume(UserProvider.userService().currentUser).toString()
					)
					EventBus.getInstance().post(OpenUrlEvent(consumeUrl.build(), "banner"))
				}

				3 -> ServiceLocator.getService(IBrowserService::class.java)
					.buildFullScreenWebPage(context, banner.schemaUrl)
					.setTitle(banner.title)
					.openFullScreen()

				else -> {
					val schemaUrl: UrlBuilder = UrlBuilder(banner.schemaUrl)
					schemaUrl.addParam("title", banner.title)
					val uri: Uri? = Uri.parse(schemaUrl.build())
					// The schema is handled only when parsing returns a Uri.
					if (uri != null) {
						val schema: String = uri.toString()
						val extras = Bundle()
						if (!PatchProxy.proxy(
								arrayOf(context, schema, extras),
								null,
								UserProvider.changeQuickRedirect,
								true,
								33835
							).isSupported
						) {
							ServiceLocator.getService(IHostAction::class.java).handleSchema(context, schema, extras)
						}
					}
				}
			}
		}
		val bannerWidget: ActivityTopRightBannerWidget = widget
        val bannerId: String = item.id.toString()
		// Logging does not depend on which navigation branch ran, only on its own PatchProxy
		// check.
		if (!PatchProxy.proxy(
                arrayOf<Any>(bannerWidget, bannerId, "live_banner_click"),
                null as Any?,
                ActivityTopRightBannerWidget.changeQuickRedirect,
                true,
				45043
			).isSupported
		) {
			bannerWidget.logBannerEvent(bannerId, "live_banner_click")
		}
	}

	/**
	 * onClick passes this field to PatchProxy.proxy.
	 */
	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
