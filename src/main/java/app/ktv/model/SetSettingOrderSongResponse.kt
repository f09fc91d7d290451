/*
 * Gson-mapped reply to a song ordering setting, holding only whether ordering is allowed; it stays
 * false when the key is missing.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点歌设置返回
 */
class SetSettingOrderSongResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /** #true 可以点歌， false 不可以点歌*/
    @SerializedName("can_order_song")
    val canOrderSong: Boolean = false

    /**
     * Hashes to 1 or 0 from the flag alone; this and equals skip PatchProxy, so instances with the
     * same flag are equal.
     */
    override fun hashCode(): Int = if (canOrderSong) 1 else 0

    override fun equals(obj: Any?): Boolean {
        if (obj !is SetSettingOrderSongResponse) {
            return false
        }
        return canOrderSong == obj.canOrderSong
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 73907)
        if (result.isSupported) {
            return result.result as String
        }
        return "SetSettingOrderSongResponse(canOrderSong=$canOrderSong)"
    }
}
