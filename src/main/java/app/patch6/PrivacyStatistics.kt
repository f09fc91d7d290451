/*
 * Sends consent status reports through PrivacyPolicyApi. The callers pass status 0 when the dialog
 * is shown, 1 or 3 on agreement and 2 on refusal.
 */
package app.patch6

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.privacy.PrivacyPolicyApi

import app.net.retrofit.ClientFactory

class PrivacyStatistics {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun reportStatus(status: Int, enterFrom: String) {
            if (changeQuickRedirect != null &&
                PatchProxy.proxy(
                    arrayOf(status, enterFrom),
                    this,
                    changeQuickRedirect,
                    false,
                    138044
                ).isSupported
            ) {
                return
            }
            // ReportCallable makes the API call. SuccessContinuation is chained through l.g_2 into
            // g, and FailureContinuation into f on that result, both with l.f.j.
            val task = l.f.d(ReportCallable(status, enterFrom))
            task.g(l.g_2(task, SuccessContinuation), l.f.j, null)
                .f(FailureContinuation, l.f.j, null)
        }

        /**
         * Built once, when the companion is initialized, and shared by every ReportCallable.
         */
        internal val api: PrivacyPolicyApi =
            ClientFactory.createBuilder("https://api.example")
                .build()
                .create(PrivacyPolicyApi::class.java)

    }

}
