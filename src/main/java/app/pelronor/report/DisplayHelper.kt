/*
 * Holds a context, mutable size and offset fields and the system screen height; availability is
 * decided by a Robust PatchProxy hook that returns false unless a patch handles the call.
 */
package app.pelronor.report

import android.content.Context
import android.content.res.Resources
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DisplayHelper(val context: Context) {
    var width: Int = 0
    var height: Int = 0
    /**
     * Read once at construction from the system resources, so later display changes are not
     * reflected.
     */
    var screenHeight: Int = Resources.getSystem().getDisplayMetrics().heightPixels
    var left: Int = 0
    var top: Int = 0
    var bottom: Int = 0

    val isAvailable: Boolean
        get() {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 20897)
            if (result.isSupported) {
                return result.result as Boolean
            }
            // Reached whenever no redirect is installed or the proxy does not support the call.
            return false
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
