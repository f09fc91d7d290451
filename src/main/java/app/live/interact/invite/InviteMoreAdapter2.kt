/*
 * Binds the single "invite more friends" row and routes its clicks to the onClick lambda given at
 * construction, through MoreClickListener2. Every bind reports a show event through
 * LiveTrackReporter. When type is 4, the bind also adds top padding and sends an anchor
 * invite-button show log. That log carries live type, function type, the request page and an admin
 * user-type field.
 */
package app.live.interact.invite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.common.util.dpToPxInt
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.link.event.LinkLogger
import app.live.linkstats.LiveTrackReporter

class InviteMoreAdapter2(val type: Int, val voiceLive: Boolean, val onClick: () -> Unit) : u.a.a.c<Placeholder, InviteMoreAdapter2.InviteMoreViewHolder>() {
    var clicked = false

    class InviteMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Inflates the invite-more row without attaching it to parent, and wraps it in the holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): InviteMoreViewHolder {
        return InviteMoreViewHolder(inflater.inflate(R.layout.garvinia_item_talk_invite_more_friends, parent, false))
    }

    override fun a(holder: InviteMoreViewHolder, item: Placeholder) {
        // Only type 4 gets the extra top padding and the anchor show log. Other types skip
        // straight to the generic show report.
        if (type == 4) {
            with(holder.itemView) {
                // Keeps the current left, right and bottom padding and replaces only the top with
                // 10 dp.
                setPadding(paddingLeft, 10.dpToPxInt(), paddingRight, paddingBottom)
            }
            val extras = HashMap<String, String>()
            LinkLogger.putLiveType(extras)
            LinkLogger.putFunctionType(extras)
            extras["request_page"] = "invite"
            // adminUserTypeParam yields a key/value pair, which is stored as one more extras
            // entry.
            val userType = LiveTrackReporter.adminUserTypeParam()
            extras[userType.first] = userType.second
            EventTracker.getInstance().sendLog("livesdk_anchor_invite_user_button_show", extras, Room::class.java, EventParams::class.java)
        }

        // This sits outside the type check and runs on every bind, so each rebind of the row
        // reports another show.
        LiveTrackReporter.reportInviteMoreShow(voiceLive)
        with(holder.itemView) {
            setOnClickListener(MoreClickListener2(this@InviteMoreAdapter2))
            if (!clicked) {
                clicked = true
            }
        }
    }
}
