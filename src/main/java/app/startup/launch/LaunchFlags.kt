/*
 * Holds process-wide launch flags and a start timestamp as mutable static fields, with no logic of
 * its own.
 */
package app.startup.launch

import com.meituan.robust.ChangeQuickRedirect

object LaunchFlags {
    @JvmField
    var hasLoaded: Boolean = false
    @JvmField
    var hasStarted: Boolean = false
    @JvmField
    var isReady: Boolean = false
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var startTime: Long = 0
}
