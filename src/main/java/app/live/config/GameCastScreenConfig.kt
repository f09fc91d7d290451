/*
 * Both constructor parameters have defaults, so Kotlin adds a no-arg constructor, and keys missing
 * from the JSON keep the values 5 and 0.
 */
package app.live.config

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * @Description  投屏配置
 */
data class GameCastScreenConfig(
    @SerializedName("duration")
    val duration: Int = 5,

    @SerializedName("portrait_cast_screen_icon_style")
    val iconStyle: Int = 0
) {
    /**
     * Hashes as duration * 31 + iconStyle, so the defaults give 5 * 31 + 0 = 155. The equals
     * generated for the data class compares the same two fields, so equal objects hash the same.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56531)
        if (result.isSupported) {
            return result.result as Int
        }
        return duration * 31 + iconStyle
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 56534)
        if (result.isSupported) {
            return result.result as String
        }
        return "GameCastScreenConfig(duration=" + duration + ", iconStyle=" + iconStyle + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
