/*
 * Gson-mapped reply to a free song ordering setting, holding only whether free ordering is on; it
 * stays false when the key is missing.
 */
package app.ktv.model

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 设置免费点歌返回值
 */
class SetSettingFreeOrderSongResponse {
    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
    /** #免费点歌状态true：开启 false：关闭 */
    @SerializedName("can_free_order_song")
    val canFreeOrderSong = false

    /**
     * hashCode and equals use the flag alone and skip PatchProxy, unlike toString, so any two
     * instances with the same flag are equal.
     */
    override fun hashCode() = if (canFreeOrderSong) 1 else 0
    override fun equals(obj: Any?): Boolean {
        if (obj !is SetSettingFreeOrderSongResponse) {
            return false
        }
        return canFreeOrderSong == obj.canFreeOrderSong
    }



    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 73902)
        if (result.isSupported) {
            return result.result as String
        }
        return "SetSettingFreeOrderSongResponse(canFreeOrderSong=$canFreeOrderSong)"
    }
}
