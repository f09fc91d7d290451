/*
 * Gson model for one card in a live room list: the room, its user, scheduled-live info, and live
 * and ad flags. Keys missing from the JSON keep the defaults shown here.
 */
package app.live.feed.model2

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class RoomCard {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    @SerializedName("type")
    var type: Long = 0
    @SerializedName("rid")
    var rid: String? = null
    @SerializedName("data")
    var data: Room? = null
    @SerializedName("scheduled_live")
    var scheduledLive: ScheduledLiveInfo? = null
    @SerializedName("is_pseudo_living")
    var isPseudoLiving: Boolean = false
    @SerializedName("live_status")
    var liveStatus: Int = 0
    @SerializedName("user_info")
    var userInfo: User? = null
    @SerializedName("is_ad")
    var isAd: Boolean = false
    /**
     * Nullable, so a missing flag stays null, unlike type and liveStatus, where a missing key
     * reads as 0.
     */
    @SerializedName("skylight_biz_flag")
    var skylightBizFlag: Long? = null
}
