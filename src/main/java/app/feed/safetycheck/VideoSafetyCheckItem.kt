/*
 * Gson model for one video's safety result: a code, a message and the aweme id, read from item_id;
 * absent fields keep their defaults.
 */
package app.feed.safetycheck

import com.google.gson.annotations.SerializedName

data class VideoSafetyCheckItem(


    /**
     * 视频安全码
     */
    @field:SerializedName("safety_code")
    val safetyCode: Int = 0,

    /**
     * 视频安全信息
     */
    @field:SerializedName("safety_msg")
    val safetyMsg: String? = null,

    /**
     * aweme id
     */
    @field:SerializedName("item_id")
    val _aid: String? = null
) {
    /**
     * Read-only alias for _aid.
     */
    val itemId: String? get() = _aid
}
