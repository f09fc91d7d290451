package app.live.player.user.sei

import com.google.gson.annotations.SerializedName
import live.base.robust.JsonUtils
import org.json.JSONObject

/**
 * The interact part ("interact_video_sei") of a stream's SEI: whether the singer's camera or
 * avatar is on and how the KTV room lays out around the video. A new instance has every flag off,
 * which is what the room falls back to when a video ends.
 */
class InteractSeiParser {
    @SerializedName("camera_on")
    @JvmField
    var cameraOn: Boolean = false

    @SerializedName("avatar_on")
    @JvmField
    var avatarOn: Boolean = false

    @SerializedName("gift_icon")
    private var giftIcon: Boolean = false

    @SerializedName("move_down")
    private var moveDown: Boolean = false

    @SerializedName("has_video")
    private var video: Boolean = false

    /** The link whose video this SEI describes. */
    @SerializedName("link_id")
    @JvmField
    var linkId: String = ""

    /** How the video shows: 1 the linker's video, 2 a remote player's, 0 none. */
    @SerializedName("mode")
    private var mode: Int = 0

    fun mode(): Int = mode

    /** The singer's info box shows the gift icon. */
    fun hasGiftIcon(): Boolean = giftIcon

    /** The guest seats move down below the video. */
    fun needMoveDown(): Boolean = moveDown

    fun hasVideo(): Boolean = video

    companion object {
        /** Reads the interact part of the SEI JSON; a SEI without one, or an unreadable one, gives all flags off. */
        @JvmStatic
        fun parse(sei: String?): InteractSeiParser {
            val part = try {
                JSONObject(sei ?: "").optJSONObject("interact_video_sei")
            } catch (e: Exception) {
                null
            } ?: return InteractSeiParser()
            return JsonUtils.getGson().fromJson(part.toString(), InteractSeiParser::class.java) ?: InteractSeiParser()
        }
    }
}
