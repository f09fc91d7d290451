/*
 * Carries three mutable SongInfo lists plus the paging fields has_more, next_tab and next_offset
 * and a can_free_order_song flag; clearSongs empties the lists in place while the other fields
 * stay as read.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName
import app.live.message.SongInfo

/**
 * Each default ArrayList() is built per instance, so clearing one response's default lists never
 * touches another's.
 */
data class OrderSongAudienceResponse(
    @SerializedName("anchor_recommend_songs")
    val anchorRecommendSongs: MutableList<SongInfo> = ArrayList(),
    @SerializedName("anchor_sung_songs")
    val anchorSungSongs: MutableList<SongInfo> = ArrayList(),
    @SerializedName("hot_recommend_songs")
    val hotRecommendSongs: MutableList<SongInfo> = ArrayList(),
    @SerializedName("has_more")
    val hasMore: Boolean = false,
    @SerializedName("can_free_order_song")
    val canFreeOrderSong: Boolean = false,
    @SerializedName("next_tab")
    val nextTab: Int = 0,
    @SerializedName("next_offset")
    val nextOffset: Int = 0,
) {
    /**
     * Clearing changes equals and hashCode results, since both read list contents, so an instance
     * held in a hash-based collection should not be cleared there.
     */
    fun clearSongs() {
        anchorRecommendSongs.clear()
        anchorSungSongs.clear()
        hotRecommendSongs.clear()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderSongAudienceResponse) return false

        if (anchorRecommendSongs != other.anchorRecommendSongs) return false
        if (anchorSungSongs != other.anchorSungSongs) return false
        if (hotRecommendSongs != other.hotRecommendSongs) return false
        if (hasMore != other.hasMore) return false
        if (canFreeOrderSong != other.canFreeOrderSong) return false
        if (nextTab != other.nextTab) return false
        if (nextOffset != other.nextOffset) return false

        return true
    }

    /**
     * Booleans count as 1 or 0; with every list empty (hash 1), only hasMore true and both ints 0,
     * the steps give 1, 32, 993, 30784, 954304, 29583424, 917086144.
     */
    override fun hashCode(): Int {
        var result = anchorRecommendSongs.hashCode()
        result = 31 * result + anchorSungSongs.hashCode()
        result = 31 * result + hotRecommendSongs.hashCode()
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + (if (canFreeOrderSong) 1 else 0)
        result = 31 * result + nextTab
        result = 31 * result + nextOffset
        return result
    }

    /**
     * Log lines show the label GetOrderSongAudienceRecommendListResponse rather than the class
     * name.
     */
    override fun toString(): String {
        return "GetOrderSongAudienceRecommendListResponse(" +
            "anchorRecommendSongs=$anchorRecommendSongs, " +
            "anchorSungSongs=$anchorSungSongs, " +
            "hotRecommendSongs=$hotRecommendSongs, " +
            "hasMore=$hasMore, " +
            "canFreeOrderSong=$canFreeOrderSong, " +
            "nextTab=$nextTab, " +
            "nextOffset=$nextOffset)"
    }
}
