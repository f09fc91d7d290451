/*
 * Holds a list of KtvListItem entries from list_info with a want-sing count and two Long
 * thresholds defaulting to -1, compared and hashed by value.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName
import app.live.message.AudienceKtvMessage

class OrderedSongListResponse(
    @SerializedName("list_info")
    val listInfo: List<AudienceKtvMessage.KtvListItem> = ArrayList(),
    @SerializedName("want_sing_count")
    val wantSingCount: Long = 0,
    @SerializedName("want_sing_song_threshold")
    val wantSingSongThreshold: Long = -1,
    @SerializedName("display_challenge_card_threshold")
    val displayChallengeCardThreshold: Long = -1,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedSongListResponse) return false

        if (listInfo != other.listInfo) return false
        if (wantSingCount != other.wantSingCount) return false
        if (wantSingSongThreshold != other.wantSingSongThreshold) return false
        if (displayChallengeCardThreshold != other.displayChallengeCardThreshold) return false

        return true
    }

    /**
     * Long hashes follow java.lang.Long, so -1 and 0 both hash to 0; a default instance with an
     * empty list (hash 1) yields 1, 31, 961, 29791.
     */
    override fun hashCode(): Int {
        var result = listInfo.hashCode()
        result = 31 * result + wantSingCount.hashCode()
        result = 31 * result + wantSingSongThreshold.hashCode()
        result = 31 * result + displayChallengeCardThreshold.hashCode()
        return result
    }

    /**
     * Log output uses the label GetOrderedSongListResponse and the key listIfs for listInfo, so
     * search logs by those names.
     */
    override fun toString(): String {
        return "GetOrderedSongListResponse(" +
            "listIfs=$listInfo, " +
            "wantSingCount=$wantSingCount, " +
            "wantSingSongThreshold=$wantSingSongThreshold, " +
            "displayChallengeCardThreshold=$displayChallengeCardThreshold)"
    }
}
