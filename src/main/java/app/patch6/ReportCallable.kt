/*
 * Wraps one privacy status report as a Callable for l.f.d in PrivacyStatistics.reportStatus.
 * call() returns the BaseResponse from the shared api, or the patched result when PatchProxy
 * supports the call.
 */
package app.patch6

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.api.BaseResponse

import java.util.concurrent.Callable

internal class ReportCallable(
    private val status: Int,
    private val enterFrom: String
) :
    Callable<BaseResponse?> {

    override fun call(): BaseResponse? {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                false,
                138041
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as BaseResponse?
            }
        }
        // The third argument is always "1". The response is obtained by calling get() on what the
        // API method returns.
        return PrivacyStatistics.api.reportPrivacyPolicyStatistics(status, enterFrom, "1").get()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
