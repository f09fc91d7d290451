/*
 * Gson-mapped frame of drawing data holding state, time and duration, the drawn lines, an optional
 * hint-and-answer extra and the canvas size. isFull and isZip have no SerializedName, so Gson maps
 * them by their own field names. toString goes through the PatchProxy hook like the other draw
 * models.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class DrawingSEIData {
    @SerializedName(value = "state")
    var state: Int = 0
    @SerializedName(value = "time")
    var time: Int = 0
    @SerializedName(value = "duration")
    var duration: Int = 0
    @SerializedName(value = "lines")
    var lines: MutableList<DrawingLine>? = null
    @SerializedName(value = "extra")
    var extra: DrawingExtra? = null
    @SerializedName(value = "canvasWidth")
    var canvasWidth: Int = -1
    @SerializedName(value = "canvasHeight")
    var canvasHeight: Int = -1
    var isFull: Boolean = true
    var isZip = false

    override fun toString(): String {
        // Hook id 89027, with no arguments; a patched result is returned as the text.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89027)
        if (result.isSupported) {
            return result.result as String
        }
        // Only the number of lines is printed, not the lines themselves.
        return "DrawingSEIData(" +
                "state=$state, " +
                "time=$time, " +
                "duration=$duration, " +
                "lines=${lines?.size}, " +
                "extra=$extra," +
                " canvasWidth=$canvasWidth, " +
                "canvasHeight=$canvasHeight, " +
                "isFull=$isFull, " +
                "isZip=$isZip)"
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
