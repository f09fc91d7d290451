/*
 * Holds one K-song singing heat result read by Gson: heat, rank, rank type, user, song id and
 * title, and contributor count. Each field starts at zero or null, and keeps that value when the
 * JSON lacks its key. equals, hashCode and toString first ask PatchProxy and return its value when
 * it reports support. Otherwise they compare, hash or print all seven fields.
 */
package app.ktv.model

import com.bytedance.android.live.base.model.user.User
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Objects

/**
 * 获取K歌演唱热度结果返回
 */
class GetKtvSingingHotResultResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /** int64 热度值*/
    @SerializedName("hot")
    var hot = 0L

    /** int64 排名值  */
    @SerializedName("rank")
    var rank = 0L

    /** int32 排名类型*/
    @SerializedName("rank_type")
    var rankType = 0

    /** User 用户  */
    @SerializedName("user")
    var user: User? = null

    @SerializedName("song_id")
    var songId = 0L

    @SerializedName("song_title")
    var songTitle: String? = null
    // 贡献此首歌的人数
    @SerializedName("contributor_count")
    var contributorCount: Long = 0

    override fun equals(obj: Any?): Boolean {
        // A supported redirect result is cast and returned at once, so none of the field checks
        // below run.
        val result = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 73768)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === obj) {
            return true
        }
        if (obj !is GetKtvSingingHotResultResponse) {
            return false
        }
        // All seven fields must match; user uses its own equals, and a null user or title matches
        // only null.
        return (hot == obj.hot && rank == obj.rank && rankType == obj.rankType && user == obj.user && songId == obj.songId && songTitle == obj.songTitle && contributorCount == obj.contributorCount)
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73767)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }

        // Folds the same seven fields that equals compares with multiplier 31, a null adding 0, so
        // equal objects hash alike; an all-default instance hashes to 0.
        var result = Objects.hashCode(hot)
        result = 31 * result + Objects.hashCode(rank)
        result = 31 * result + Objects.hashCode(rankType)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + Objects.hashCode(songId)
        result = 31 * result + if (songTitle == null) 0 else songTitle.hashCode()
        result = 31 * result + Objects.hashCode(contributorCount)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 73770)
        if (result.isSupported) {
            return result.result as String
        }

        return "GetKtvSingingHotResultResponse(hot=$hot, rank=$rank, rankType=$rankType, user=$user, songId=$songId, songTitle=$songTitle, contributorCount=$contributorCount)"
    }
}
