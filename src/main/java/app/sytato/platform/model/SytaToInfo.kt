/*
 * Holds one user's link entry. It is filled either from JSON through Gson, using the names in each
 * SerializedName annotation, or from a protobuf stream by the reader constructor. That constructor
 * walks tags 1 to 22 until the reader reports the end, writing each known tag into its field and
 * skipping the rest. When parsing finishes, the two strings that the no-arg constructor also
 * defaults, the id string and the device platform, are set to empty if they were absent.
 */
package app.sytato.platform.model

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.model.user._User_ProtoDecoder
import com.bytedance.android.livesdk.message.model._KtvMusic_ProtoDecoder
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import app.live.message.SongInfo
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2
import app.ui.api.ProtoMessage
import java.io.IOException

class SytaToInfo : ProtoMessage {

    @SerializedName("sytato_id_str")
    @JvmField
    var sytatoIdStr: String? = null

    @SerializedName("device_platform")
    @JvmField
    var devicePlatform: String? = null

    @SerializedName("song_list")
    @JvmField
    var songList: List<SongInfo>? = null

    @SerializedName("rank")
    @JvmField
    var rank: Long = 0

    @SerializedName("offset")
    @JvmField
    var offset: Long = 0

    @SerializedName("fan_ticket")
    @JvmField
    var fanTicket: String? = null

    @SerializedName("last_7_days_gift_count_text")
    @JvmField
    var last7DaysGiftCountText: String? = null

    @SerializedName("application_reason")
    @JvmField
    var applicationReason: String? = null

    @SerializedName("is_mutual_following")
    @JvmField
    var isMutualFollowing: Boolean = false

    @SerializedName("application_has_expired")
    @JvmField
    var applicationHasExpired: Boolean = false

    @SerializedName("list_user_from_type")
    @JvmField
    var listUserFromType: Int = 0

    @SerializedName("list_user_type")
    @JvmField
    var listUserType: Int = 0

    @SerializedName("client_version")
    @JvmField
    var clientVersion: Long = 0

    @SerializedName("app_id")
    @JvmField
    var appId: Long = 0

    @SerializedName("silence_status")
    @JvmField
    var silenceStatus: Int = 0

    @SerializedName("user_position")
    @JvmField
    var userPosition: Int = 0

    @SerializedName("role_type")
    @JvmField
    var roleType: Int = 0

    @SerializedName("link_type")
    @JvmField
    var linkType: Int = 0

    @SerializedName("link_status")
    @JvmField
    var linkStatus: Int = 0

    @SerializedName("modify_time")
    @JvmField
    var modifyTime: Long = 0

    @SerializedName("sytato_id")
    @JvmField
    var sytatoId: Long = 0

    @SerializedName("user")
    @JvmField
    var user: User? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only the id string and the device platform get empty defaults here; songList, user and the
     * other strings start as null.
     */
    constructor() {
        this.sytatoIdStr = ""
        this.devicePlatform = ""
    }

    @Throws(IOException::class)
    constructor(reader: ProtoReader2) {
        // The list is always a fresh ArrayList in this path, so the cast for tag 10 holds; it
        // stays empty when no tag 10 arrives.
        songList = ArrayList<SongInfo>()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 ends the loop at the end of the message; any tag not listed below goes
            // to skipField so parsing stays aligned.
            if (tag == -1) break
            when (tag) {
                1 -> user = _User_ProtoDecoder.decodeStatic(reader)
                2 -> sytatoId = ProtoHelper.readInt64(reader)
                3 -> modifyTime = ProtoHelper.readInt64(reader)
                4 -> linkStatus = ProtoHelper.readInt32(reader)
                5 -> linkType = ProtoHelper.readInt32(reader)
                6 -> roleType = ProtoHelper.readInt32(reader)
                // The field arrives as int64 and is truncated to its low 32 bits, so 4294967301
                // (2^32 + 5) is stored as 5.
                7 -> userPosition = ProtoHelper.readInt64(reader).toInt()
                8 -> silenceStatus = ProtoHelper.readInt32(reader)
                9 -> sytatoIdStr = ProtoHelper.readString(reader)
                // Tag 10 may repeat, and each occurrence appends one song, so the list keeps wire
                // order.
                10 -> (songList as MutableList<SongInfo>).add(_KtvMusic_ProtoDecoder.decodeStatic(reader))
                11 -> appId = ProtoHelper.readInt64(reader)
                12 -> clientVersion = ProtoHelper.readInt64(reader)
                13 -> devicePlatform = ProtoHelper.readString(reader)
                14 -> listUserType = ProtoHelper.readInt32(reader)
                15 -> listUserFromType = ProtoHelper.readInt32(reader)
                16 -> applicationHasExpired = ProtoHelper.readBool(reader)
                17 -> isMutualFollowing = ProtoHelper.readBool(reader)
                18 -> applicationReason = ProtoHelper.readString(reader)
                19 -> last7DaysGiftCountText = ProtoHelper.readString(reader)
                20 -> fanTicket = ProtoHelper.readString(reader)
                21 -> offset = ProtoHelper.readInt64(reader)
                22 -> rank = ProtoHelper.readInt64(reader)
                else -> ProtoHelper.skipField(reader)
            }
        }
        // Closes the message opened by beginMessage, using the token that call returned.
        reader.endMessage(token)
        // Only tags 9 and 13 get this fallback; the other strings stay null when their tags are
        // absent.
        if (sytatoIdStr == null) {
            sytatoIdStr = ""
        }
        songList?.isEmpty()
        if (devicePlatform == null) {
            devicePlatform = ""
        }
    }
}
