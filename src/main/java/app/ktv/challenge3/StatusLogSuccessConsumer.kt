/*
 * Success callback for get_singing_challenge_status that only reports the call as succeeded, with
 * the response code and log id. The payload is typed Any? and is never read, so no challenge state
 * changes here.
 */
package app.ktv.challenge3

import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class StatusLogSuccessConsumer(@JvmField val startTime: Long) : Consumer<ApiResponse3<Any?>> {
    override fun accept(o: ApiResponse3<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(o), this, changeQuickRedirect, false, 79555).isSupported) {
            return
        }
        // The duration is measured from the startTime passed to the constructor.
        KtvApiReporter.reportApiCall(
            false,
            "get_singing_challenge_status",
            startTime, true, o.code, logId = o.logId
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
