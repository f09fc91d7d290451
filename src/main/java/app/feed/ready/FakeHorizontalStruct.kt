/*
 * Holds four float values and a flag, mapped to JSON keys for Gson and marked Serializable. Every
 * parameter defaults to 0 or false, so Kotlin also generates a no-argument constructor for it.
 */
package app.feed.ready

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

data class FakeHorizontalStruct(
        @SerializedName("top") val top: Float = 0f,
        @SerializedName("bottom") val bottom: Float = 0f,
        @SerializedName("left") val left: Float = 0f,
        @SerializedName("right") val right: Float = 0f,
        @SerializedName("need_default_scale") val needDefaultScale: Boolean = false
) : Serializable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
