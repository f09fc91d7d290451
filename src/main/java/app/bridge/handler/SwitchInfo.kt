/*
 * Gson-mapped switch setting with a nullable on flag and a nullable integer time; fields missing
 * from the JSON stay null.
 */
package app.bridge.handler

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect

class SwitchInfo {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // 是否打开
    @SerializedName("openSwitch")
    var openSwitch: Boolean? = null

    @SerializedName("time")
    var time: Int? = null
}
