/*
 * Reply model for entering a live room: a status code, three nested objects for the user, the room
 * and the anchor, and a start time string. Gson fills the nested classes from the JSON objects
 * under user_info, room_info and anchor_info, and any missing object leaves its property null. All
 * fields are @JvmField, so Java reads them as public fields.
 */
package app.live.interact

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class EnterRoomResponse : ResponseBase {
    @SerializedName("code")
    @JvmField var code: EnterRoomStatusCode? = null

    @SerializedName("user_info")
    @JvmField var userInfo: UserInfo? = null

    @SerializedName("room_info")
    @JvmField var roomInfo: RoomInfo? = null

    @SerializedName("anchor_info")
    @JvmField var anchorInfo: AnchorInfo? = null

    /**
     * Kept as a String, unlike the Number start_time in DeviceInfoParams, so callers must parse it
     * themselves.
     */
    @SerializedName("start_time")
    @JvmField var startTime: String? = null

    /**
     * Written by CodeEnumSerializer as 1 for Success and 0 for Failed.
     */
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
        @JvmField var avatar: String? = null

        @SerializedName("nickname")
        @JvmField var nickname: String? = null

        @SerializedName("sec_user_id")
        @JvmField var secUserId: String? = null

        @SerializedName("short_id")
        @JvmField var shortId: String? = null

        @SerializedName("user_id")
        @JvmField var userId: String? = null

        /**
         * Typed as Number, so integer or decimal JSON both fit; convert with toInt() as needed.
         */
        @SerializedName("user_level")
        @JvmField var userLevel: Number? = null

        @SerializedName("user_type")
        @JvmField var userType: Number? = null

        @SerializedName("display_id")
        @JvmField var displayId: String? = null
    }

    class RoomInfo {
        @SerializedName("room_id")
        @JvmField var roomId: String? = null

        @SerializedName("room_layout")
        @JvmField var roomLayout: Number? = null

        /**
         * Typed as Boolean?, so an absent key reads as null rather than false.
         */
        @SerializedName("is_paidlive")
        @JvmField var isPaidlive: Boolean? = null

        @SerializedName("live_room_mode")
        @JvmField var liveRoomMode: Number? = null
    }

    class AnchorInfo {
        @SerializedName("avatar")
        @JvmField var avatar: String? = null

        @SerializedName("nickname")
        @JvmField var nickname: String? = null

        @SerializedName("short_id")
        @JvmField var shortId: String? = null

        @SerializedName("user_id")
        @JvmField var userId: String? = null

        @SerializedName("sec_user_id")
        @JvmField var secUserId: String? = null

        @SerializedName("anchor_level")
        @JvmField var anchorLevel: Number? = null

        /**
         * Typed as a String here, whereas UserInfo.userType is a Number under its user_type key.
         */
        @SerializedName("anchor_type")
        @JvmField var anchorType: String? = null

        @SerializedName("display_id")
        @JvmField var displayId: String? = null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
