/*
 * Opens a room banner's schema URL through the registered ILiveActionHandler, and a banner with no
 * URL or no registered handler does nothing.
 */
package app.live.linkmode

import android.content.Context
import app.core.ServiceLocator
import app.live.model3.BannerInRoom
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler

object BannerNavigator {
    @JvmStatic
    fun open(context: Context, banner: BannerInRoom) {
        val schemaUrl = banner.schemaUrl
        if (schemaUrl.isNullOrEmpty()) {
            return
        }
        ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, schemaUrl)
    }
}
