/*
 * Reports the outcome of the add_song_status_for_rebroadcast request to KtvApiReporter once its
 * response arrives, using the timestamp given at construction.
 */
package app.ktv.challenge.view

import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RebroadcastStatusConsumer<T>(private val timestamp: Long) :
    Consumer<ApiResponse3<*>> {
    override fun accept(response: ApiResponse3<*>) {
        if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79394).isSupported) {
            // Every response is reported with its code and log id; no branch on the code happens
            // here, so success and failure take the same path.
            KtvApiReporter.reportApiCall(
                false,
                "add_song_status_for_rebroadcast",
                timestamp,
                true,
                response.code,
                logId = response.logId
            )
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
