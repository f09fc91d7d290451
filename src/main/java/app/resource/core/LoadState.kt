/*
 * Mutable record of one load attempt. It starts with result "fail", an empty path, status 0,
 * loaded false and timestamp 0. Only the result and path setters go through PatchProxy, which may
 * skip the assignment.
 */
package app.resource.core

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LoadState {

    /**
     * Stays "fail" unless a caller sets it, so a success must be recorded explicitly.
     */
    var result = "fail"
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 117694).isSupported) {
                return
            }
            field = value
        }

    var status: Int = 0

    var loaded: Boolean = false
    var timestamp: Long = 0L

    var path = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 117695).isSupported) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
