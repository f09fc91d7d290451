/*
 * Chained after a report in PrivacyStatistics.reportStatus. It logs the status_code of the
 * BaseResponse from the task's k() and always returns Unit.
 */
package app.patch6

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse

object SuccessContinuation : l.d<BaseResponse?, Any?> {

    override fun a(task: l.f<BaseResponse?>?): Any? {
        if (changeQuickRedirect != null &&
            PatchProxy.proxy(
                arrayOf(task),
                this,
                changeQuickRedirect,
                false,
                138042
            ).isSupported
        ) {
            return Unit
        }
        // With a null task or response, the template prints "null" instead of failing.
        Logger.d(TAG, "Post success: ${task?.k()?.status_code}")
        return Unit
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private const val TAG = "PrivacyStatisticsHelper"

}
