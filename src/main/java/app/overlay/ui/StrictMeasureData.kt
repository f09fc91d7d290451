/*
 * Holds a fixed width and height pair, with value equality and copy from the data class.
 */
package app.overlay.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

data class StrictMeasureData(val width: Int, val height: Int) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        // If changeQuickRedirect routes this call elsewhere, PatchProxy reports isSupported and
        // its result replaces the formatted text below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 90425)
        if (result.isSupported) {
            return result.result as String
        }
        return "StrictMeasureData(width=$width, height=$height)"
    }
}
