/*
 * Carries the anchor's recommendation lists for the singing page: songs the anchor has sung, hot
 * recommended songs, and whether another page follows. The fields are read-only and set once by
 * the constructor. equals, hashCode and toString first ask PatchProxy and use its value when
 * supported, then fall back to the three fields.
 */
package app.ktv.model

import app.live.message.SongInfo
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 唱歌页直播间主播推荐歌  API 返回
 */
class GetOrderSongAnchorRecommendListResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /** #主播已唱歌曲*/
    @SerializedName("anchor_sung_songs")
    val anchorSungSongs : List<SongInfo>
    /** #热门推荐歌曲列表*/
    @SerializedName("hot_recommend_songs")
    val hotRecommendSongs: List<SongInfo>
    /** #主播点歌列表，是否还有下一页*/
    @SerializedName("has_more")
    val hasMore: Boolean


    @JvmOverloads
    constructor(
        anchorSungSongs:List<SongInfo> = ArrayList(),
        hotRecommendSongs:List<SongInfo> = ArrayList(),
        hasMore:Boolean = false
    ) {
        this.anchorSungSongs = anchorSungSongs
        this.hotRecommendSongs = hotRecommendSongs
        this.hasMore = hasMore
    }

    override fun equals(obj: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 73773)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === obj) {
            return true
        }
        if (obj !is GetOrderSongAnchorRecommendListResponse) {
            return false
        }
        // List equality is by element and order, so the same songs in another order make the
        // responses unequal.
        return (anchorSungSongs == obj.anchorSungSongs && hotRecommendSongs == obj.hotRecommendSongs && hasMore == obj.hasMore)
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73772)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Example: two empty lists with hasMore true give 1, then 31 * 1 + 1 = 32, then 31 * 32 +
        // 1 = 993.
        var result = anchorSungSongs?.hashCode() ?: 0
        result = 31 * result + (hotRecommendSongs?.hashCode() ?: 0)
        result = 31 * result + if (hasMore) 1 else 0
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73774)
        if (result.isSupported) {
            return result.result as String
        }

        return "GetOrderSongAnchorRecommendListResponse(anchorSungSongs=" + anchorSungSongs + ", hotRecommendSongs=" + hotRecommendSongs + ", hasMore=" + hasMore + ")"
    }

}
