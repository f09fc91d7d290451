package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class EnterRoomResponse : ResponseBase {
    @SerializedName("code")
    var code: EnterRoomStatusCode? = null

    /**
     * Each nested block is nullable, so a missing object leaves its field null.
     */
    @SerializedName("user_info")
    var userInfo: UserInfo? = null

    @SerializedName("room_info")
    var roomInfo: RoomInfo? = null

    @SerializedName("anchor_info")
    var anchorInfo: AnchorInfo? = null

    /**
     * A string here, while DeviceInfoParams carries the same key as a number.
     */
    @SerializedName("start_time")
    var startTime: String? = null

    enum class EnterRoomStatusCode(val value: Int) : CodeEnum {
        Success(1),
        Failed(0);

        override fun getCode(): Int {
            return value
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class UserInfo {
        @SerializedName("avatar")
        var avatar: String? = null

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("sec_user_id")
        var secUserId: String? = null

        @SerializedName("short_id")
        var shortId: String? = null

        @SerializedName("user_id")
        var userId: String? = null

        @SerializedName("user_level")
        var userLevel: Number? = null

        @SerializedName("user_type")
        var userType: Number? = null

        @SerializedName("display_id")
        var displayId: String? = null
    }

    class RoomInfo {
        @SerializedName("room_id")
        var roomId: String? = null

        @SerializedName("room_layout")
        var roomLayout: Number? = null

        /**
         * Nullable, so an absent flag is null, not false.
         */
        @SerializedName("is_paidlive")
        var isPaidlive: Boolean? = null

        @SerializedName("live_room_mode")
        var liveRoomMode: Number? = null
    }

    class AnchorInfo {
        @SerializedName("avatar")
        var avatar: String? = null

        @SerializedName("nickname")
        var nickname: String? = null

        @SerializedName("short_id")
        var shortId: String? = null

        @SerializedName("user_id")
        var userId: String? = null

        @SerializedName("sec_user_id")
        var secUserId: String? = null

        @SerializedName("anchor_level")
        var anchorLevel: Number? = null

        @SerializedName("anchor_type")
        var anchorType: String? = null

        @SerializedName("display_id")
        var displayId: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
