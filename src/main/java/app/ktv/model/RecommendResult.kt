/*
 * Gson-mapped recommendation result: recommended songs, recently sung songs, the default tab id, a
 * has_more flag, tab labels and recommended artists. The lists start null and keep that value when
 * the JSON lacks their keys. equals, hashCode and toString defer to PatchProxy when it reports
 * support, else they work over all six fields.
 */
package app.ktv.model

import app.artist.model.Artist
import app.live.message.SongInfo
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Only musicList, hasMore and labels are var; the other three are val, so callers cannot reassign
 * them after Gson fills the object.
 */
class RecommendResult{
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /** #推荐列表*/
    @SerializedName("musiclist")
    var musicList: List<SongInfo>? = null

    /** #最近演唱列表*/
    @SerializedName("recently_list")
    val recentlyList: List<SongInfo>? = null

    /** #默认选中的tab_id*/
    @SerializedName("default_tab")
    val defaultTab = ""

    /** #是否存在下一页*/
    @SerializedName("has_more")
    var hasMore: Boolean = false

    /** #标签列表*/
    @SerializedName("tabs")
    var labels: List<PlaylistLabel>? = null

    /** #推荐艺人列表*/
    @SerializedName("recommend_artists")
    val artistList: List<Artist>? = null

    override fun equals(obj: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 73900)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === obj) {
            return true
        }
        if (obj !is RecommendResult) {
            return false
        }
        // Every field must match, and a null list equals only another null list.
        return (hasMore == obj.hasMore && musicList == obj.musicList && labels == obj.labels && recentlyList == obj.recentlyList && defaultTab == obj.defaultTab && artistList == obj.artistList)
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73897)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Starts at 1 for hasMore true or 0 for false, then folds each other field in with
        // multiplier 31, a null field adding 0.
        var result = if (hasMore) 1 else 0
        result = 31 * result + (musicList?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (recentlyList?.hashCode() ?: 0)
        result = 31 * result + (defaultTab?.hashCode() ?: 0)
        result = 31 * result + (artistList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73901)
        if (result.isSupported) {
            return result.result as String
        }

        return "RecommendResult(hasMore=$hasMore, musicList=$musicList, labels=$labels, recentlyList=$recentlyList, defaultTab=$defaultTab, artistList=$artistList)"
    }
}
