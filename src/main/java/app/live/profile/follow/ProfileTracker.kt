package app.live.profile.follow

import android.content.Context
import app.live.events.CommentReportModel
import app.live.profile.card.UserReportHelper
import app.live.stats.EventTracker
import app.live.usercard.ProfileCardTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import live.room.profile.RoomInfoProvider

class ProfileTracker(val viewModel: ProfileViewModel) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One card tracker is created for each ProfileTracker, with true as its first argument.
     */
    var tracker = ProfileCardTracker(true, EventTracker.getInstance())

    fun showAdFollowDialog(context: Context, dataCenter: DataCenter, room: RoomInfoProvider, userId: Long) {
        val params = HashMap<String, String>()
        params["room_id"] = room.id.toString()
        params["anchor_id"] = room.ownerUserId.toString()
        params["to_user_id"] = userId.toString()
        params["request_id"] = room.requestId
        EventTracker.getInstance().sendLog("livesdk_ad_follow", params, Room::class.java)
    }

    /** Reports the jump from the card to the user's profile page, with the place tapped. */
    fun reportJumpProfile(userId: Long, isTargetOwner: Boolean, clickPosition: String) {
        val params = HashMap<String, String>()
        params["to_user_id"] = userId.toString()
        params["is_anchor"] = if (isTargetOwner) "1" else "0"
        params["enter_method"] = clickPosition
        tracker.reportEnterProfilePage(params)
    }

    /** Reports the jump from the card into the live room the user is in. */
    fun reportJumpCrossRoom(userId: Long, liveRoomId: Long) {
        val params = HashMap<String, String>()
        params["to_user_id"] = userId.toString()
        params["to_room_id"] = liveRoomId.toString()
        EventTracker.getInstance().sendLog("livesdk_pk_connection_room_transfer", params, Room::class.java)
    }

    /** Reports a tap on the honor level of the card. */
    fun reportJumpHonor() {
        EventTracker.getInstance().sendLog("livesdk_honor_level_click", HashMap<String, String>(), Room::class.java)
    }

    /** Reports the @ tap on the card for the profile's user. */
    fun reportFollowClick() {
        tracker.reportClick(viewModel.profileUser?.baseProfileInfo?.id ?: 0L)
    }

    /** Reports the user report opened from the card, as the report dialogs do. */
    fun reportEventClick(userId: Long, source: String, reportType: String, commentReportModel: CommentReportModel?) {
        UserReportHelper().logUserReport(reportType, source, userId, commentReportModel)
    }

    /** Reports the send-gift tap on the card, with the link state and whether the viewer owns the room. */
    fun reportShowGift(linkState: Int?, isRoomOwner: Boolean, userId: Long, room: RoomInfoProvider) {
        val params = HashMap<String, String>()
        params["to_user_id"] = userId.toString()
        params["room_id"] = room.id.toString()
        params["anchor_id"] = room.ownerUserId.toString()
        params["link_state"] = (linkState ?: 0).toString()
        params["is_anchor"] = if (isRoomOwner) "1" else "0"
        EventTracker.getInstance().sendLog("livesdk_profile_card_send_gift_click", params, Room::class.java)
    }

    /** Reports the flash-sale bag tap on the card. */
    fun reportShowBag(roomId: Long, anchorId: Long) {
        val params = HashMap<String, String>()
        params["room_id"] = roomId.toString()
        params["anchor_id"] = anchorId.toString()
        EventTracker.getInstance().sendLog("livesdk_profile_card_flash_shop_click", params, Room::class.java)
    }
}
