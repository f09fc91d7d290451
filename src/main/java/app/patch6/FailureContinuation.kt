/*
 * Passed to f in PrivacyStatistics.reportStatus. It logs "Post failed!" only when the task's n()
 * returns true, and it returns Unit in every path.
 */
package app.patch6

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal object FailureContinuation : l.d<Any?, Any?> {

    override fun a(task: l.f<Any?>?): Any? {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf(task),
                this,
                changeQuickRedirect,
                false,
                138043
            ).isSupported
        ) {
            return Unit
        }
        // With a null task the comparison is false, so nothing is logged.
        if (task?.n() == true) {
            Logger.d(TAG, "Post failed!")
        }
        return Unit
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "PrivacyStatisticsHelper"

}
