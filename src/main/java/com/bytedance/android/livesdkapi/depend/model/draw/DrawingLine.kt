/*
 * Gson-mapped drawn line made of a nullable list of points, a color held as a Long and a stroke
 * width that defaults to 2.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class DrawingLine {
    @SerializedName(value = "points")
    var points: List<DrawingPoint>? = null
    @SerializedName(value = "color")
    var color: Long? = 0xFF000000
    @SerializedName(value = "width")
    var width: Float = 2f

    override fun toString(): String {
        // Uses the same patchable toString pattern as the other draw models, here with hook id
        // 89025.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89025)
        if (result.isSupported) {
            return result.result as String
        }
        return "DrawingLine(points=$points, color=$color, width=$width)"
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
