/*
 * Holds one LiveRoomDetailInfo in a singleton and serialises it with Gson. The SerializedName
 * annotations give the JSON keys, such as gid, duration and gift_count. Every property of the data
 * class is read-only, so detailInfo changes only by assigning a whole new instance.
 * deltaInfoToJson reads whichever instance is current at the time of the call. The data class
 * spells out equals, hashCode and toString, and each lets PatchProxy supply the result first.
 */
package app.live.stats

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveRoomDetailHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Starts as the all-defaults instance until something assigns a new one.
     */
    @JvmField
    var detailInfo: LiveRoomDetailInfo = LiveRoomDetailInfo()

    /** The details of the last room watched, as the feed request's viewed_room_details JSON. */
    fun deltaInfoToJson(): String = Gson().toJson(detailInfo)

    /**
     * roomId is the only nullable field; Gson leaves out null fields by default, so a null roomId
     * drops gid from the JSON, while the primitive fields are always written.
     */
    data class LiveRoomDetailInfo(
        @SerializedName("gid")
        val roomId: String? = "",
        @SerializedName("position")
        val position: Int = 0,
        @SerializedName("duration")
        val watchDuration: Long = 0,
        @SerializedName("gift_count")
        val giftCount: Long = 0,
        @SerializedName("gift_value")
        val giftValue: Long = 0,
        @SerializedName("like_count")
        val likeCount: Int = 0,
        @SerializedName("comment_count")
        val commentCount: Int = 0,
        @SerializedName("is_follow")
        val doFollow: Int = 0,
        @SerializedName("is_unfollow")
        val doUnFollow: Int = 0
    ) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 80173)
            // A supported patch result is returned as is; the field comparison runs only when
            // PatchProxy declines.
            if (patch.isSupported) return patch.result as Boolean
            if (this === other) return true
            if (other !is LiveRoomDetailInfo) return false

            // All nine properties are compared, the same set hashCode folds, so equal objects
            // always hash alike.
            if (roomId != other.roomId) return false
            if (position != other.position) return false
            if (watchDuration != other.watchDuration) return false
            if (giftCount != other.giftCount) return false
            if (giftValue != other.giftValue) return false
            if (likeCount != other.likeCount) return false
            if (commentCount != other.commentCount) return false
            if (doFollow != other.doFollow) return false
            if (doUnFollow != other.doUnFollow) return false

            return true
        }

        override fun hashCode(): Int {
            val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80172)
            if (patch.isSupported) return patch.result as Int
            // Standard 31-multiplier fold in Int arithmetic, where a null roomId contributes 0.
            // Example: with roomId null, position 2 and all else 0, the value goes 0, 2, 62, 1922
            // and keeps multiplying by 31, wrapping once it leaves Int range.
            var result = roomId?.hashCode() ?: 0
            result = 31 * result + position
            result = 31 * result + watchDuration.hashCode()
            result = 31 * result + giftCount.hashCode()
            result = 31 * result + giftValue.hashCode()
            result = 31 * result + likeCount
            result = 31 * result + commentCount
            result = 31 * result + doFollow
            result = 31 * result + doUnFollow
            return result
        }

        override fun toString(): String {
            val patch = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 80176)
            if (patch.isSupported) return patch.result as String
            // Prints the Kotlin property names, not the JSON keys used by Gson.
            return "LiveRoomDetailInfo(roomId=$roomId, position=$position, watchDuration=$watchDuration, giftCount=$giftCount, giftValue=$giftValue, likeCount=$likeCount, commentCount=$commentCount, doFollow=$doFollow, doUnFollow=$doUnFollow)"
        }
    }

}
