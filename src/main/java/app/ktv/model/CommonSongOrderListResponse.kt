/*
 * Gson-mapped response for the ordered-song list, holding the songs already ordered and whether
 * more follow; the constructor defaults them to a new empty list and false.
 */
package app.ktv.model

import app.live.message.SongInfo
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

/**
 * 点歌列表 API返回
 */
data class CommonSongOrderListResponse @JvmOverloads constructor(
    /**# 已点歌曲*/
    @SerializedName("songs") val songs: MutableList<SongInfo> = ArrayList(),
    /**# 是否还有更多歌曲*/
    @SerializedName("has_more") val hasMore: Boolean = false
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
