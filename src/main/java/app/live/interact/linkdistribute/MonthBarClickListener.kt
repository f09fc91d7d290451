/*
 * Opens a given schema link when a month bar is tapped and logs the tap with the current user id
 * and whether the viewer is the anchor.
 */
package app.live.interact.linkdistribute

import android.net.Uri
import android.view.View

import com.bytedance.android.live.renberex.widget.widget.PkStarActivityInfoLayout
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room

import app.core.ServiceLocator
import app.live.room3.LiveServiceProvider
import app.live.stats.EventTracker

class MonthBarClickListener(
    private val schema: String,
    private val layout: PkStarActivityInfoLayout,
    private val isAnchor: Boolean
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If no live service is available the link is not opened, but the click is still tracked;
        // is_anchor is logged as 1 or 0.
        LiveServiceProvider.getLiveService()?.handleSchema(layout.context, Uri.parse(schema))
        val map = hashMapOf<String, String>()
        map["user_id"] =
            ServiceLocator.getService(IUserService::class.java).user().getCurrentUserId().toString()
        map["is_anchor"] = if (isAnchor) "1" else "0"
        EventTracker.getInstance().track("livesdk_pk_level_month_bar_click", map, Room::class.java)
    }

}
