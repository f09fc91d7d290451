/*
 * Gson-mapped rectangle for ClipScreenMethod: x, y, width and height are read as dp, and the
 * request fails if any of them is null.
 */
package app.bridge.handler

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class RectParams {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("x")
    var x: Double? = null

    @SerializedName("y")
    var y: Double? = null

    @SerializedName("width")
    var width: Double? = null

    @SerializedName("height")
    var height: Double? = null
}
