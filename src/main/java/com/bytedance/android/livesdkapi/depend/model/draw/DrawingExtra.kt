/*
 * Gson-mapped pair of hint and answer strings; each stays null when its key is absent from the
 * JSON.
 */
package com.bytedance.android.livesdkapi.depend.model.draw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class DrawingExtra {
    @SerializedName(value = "hint")
    var hint: String? = null
    @SerializedName(value = "answer")
    var answer: String? = null

    override fun toString(): String {
        // toString goes through the PatchProxy hook with id 89024 and no arguments. A patched
        // result replaces the default text, which is built from both fields.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 89024)
        if (result.isSupported) {
            return result.result as String
        }
        return "DrawingExtra(hint=$hint, answer=$answer)"
    }

    companion object { @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null }
}
