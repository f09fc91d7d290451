/*
 * Opens the announcement report page when the report label on an anchor card is tapped. It takes
 * the anchor ids from the view holder, the viewer id from the user object and the announcement id
 * from the item. These are added as query parameters to a configured base URL, and the result is
 * shown as a full-screen web page.
 */
package app.live.dynamic

import android.view.View
import app.live.dynamic.NotificationUserAdapter.NotificationUserItem
import app.live.dynamic.NotificationUserAdapter.NotificationUserViewHolder
import app.user.model.UserService2
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import app.net.url.UrlBuilder
import app.core.ServiceLocator

class AnnounceReportClickListener(
    private val holder: NotificationUserViewHolder,
    private val user: UserService2?,
    private val item: NotificationUserItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 点击举报
        if (user != null && user.isLogin && item.announceId != null) {
            val reportUrl = LiveConfigSettingKeys.LIVE_ANNOUNCE_REPORT_URL.value
            val builder = UrlBuilder(reportUrl)
            builder.addString("sec_anchor_id", holder.secAnchorId)
            builder.addString("anchor_id", holder.anchorId)
            builder.addLong("user_id", user.currentUserId)
            builder.addString("enter_from", "live_event")
            builder.addString("report_scene", "anchor_announcement")
            builder.addString("hide_nav_bar", "1")
            builder.addLong("business_id", item.announceId)

            ServiceLocator.getService(IBrowserService::class.java)
                .buildFullScreenWebPage(holder.nameView.context, builder.build())
                .openFullScreen()
        }
    }
}
