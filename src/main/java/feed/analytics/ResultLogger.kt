/*
 * An infix extension that lets a string label report a Result to ScanLoginMonitor, as in label
 * logResult result. A success is reported as "success", and anything else as "fail" with the
 * result's throwable.
 */
package feed.analytics

import app.login.monitor.ScanLoginMonitor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import usecase.flow.Result

object ResultLogger {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // patch_dispatcher
    @JvmStatic
    infix fun String.logResult(result: Result<*>) {
        val arr = arrayOf<Any>(this as Any, result as Any)
        val proxy = PatchProxy.proxy(
            arr,
            null,
            changeQuickRedirect,
            true,
            142027
        )
        if (proxy.isSupported) {
            return
        }
        if (result.isSuccess) {
            ScanLoginMonitor.reportSuccess(this, "success")
        } else {
            // The throwable is passed only if it is an Exception. An Error or a missing throwable
            // becomes null.
            ScanLoginMonitor.reportException(
                this,
                "fail",
                result.throwableOrNull() as? Exception
            )
        }
    }
}
