/*
 * Gson-mapped drawing point whose x and y floats default to 0.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class DrawingPoint {
    @SerializedName(value = "x")
    var x: Float = 0f
    @SerializedName(value = "y")
    var y: Float = 0f

    override fun toString(): String {
        // A patch handling hook id 89026 replaces the text; otherwise both coordinates are
        // printed.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89026)
        if (result.isSupported) {
            return result.result as String
        }
        return "DrawingPoint(x=$x, y=$y)"
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
