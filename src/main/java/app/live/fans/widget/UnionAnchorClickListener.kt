/*
 * Handles taps on the anchor info area in three steps. It may first report a union top-head click.
 * Then, if isUnionLiveRoom accepts the room, it hands the union anchor panel schema to the
 * ILiveActionHandler service and stops. Otherwise it posts a UserProfileEvent for the room owner
 * on the EventBus.
 */
package app.live.fans.widget

import android.view.View
import app.events.EventBus
import app.core.ServiceLocator
import app.common.util.vsCompatRoomSafety
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.widget.VSAnchorInfoWidget
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/** Opens the union anchor panel in a union live room, otherwise the anchor's profile card. */
class UnionAnchorClickListener(@JvmField val widget: VSAnchorInfoWidget) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 55996).isSupported) {
            return
        }
        // Tracking checks sceneTypeInfo directly, while routing below uses isUnionLiveRoom. The
        // click is reported whenever sceneTypeInfo says union, regardless of which branch follows.
        val w = widget
        val room = w.room
        if (room != null) {
            val sceneTypeInfo = room.sceneTypeInfo
            if (sceneTypeInfo != null && sceneTypeInfo.isUnionLiveRoom()) {
                w.trackUnionTopHeadClick()
            }
        }

        val w2 = widget
        val room2 = w2.room
        if (w2.isUnionLiveRoom(room2)) {
            // The handler is looked up from the ServiceLocator on each click, not cached.
            val handler = ServiceLocator.getService(ILiveActionHandler::class.java)
            val w3 = widget
            handler.handle(
                w3.context,
                w3.buildUnionAnchorPanelSchema()
            )
            // Returning here keeps a union room from also opening the profile card.
            return
        }

        // The owner for the profile card comes from the data center through vsCompatRoomSafety,
        // not from widget.room. If that room or its owner is null, no event is posted.
        val dataCenter = widget.dataCenter
        val valvoDorInfo = dataCenter.vsCompatRoomSafety()
        if (valvoDorInfo != null) {
            val user = valvoDorInfo.getOwner()
            if (user != null) {
                val bus = EventBus.getInstance()
                val event = UserProfileEvent(user)
                // The position, source and report type strings tag the event so the profile card
                // is attributed to the top-left anchor entry.
                event.setClickUserPosition("live_open_top_left_anchor")
                event.mSource = "anchor_profile"
                event.setReportType("data_card_anchor")
                bus.post(event)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
