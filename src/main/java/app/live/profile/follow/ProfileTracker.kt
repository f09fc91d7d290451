package app.live.profile.follow

import android.content.Context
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
}
