/*
 * Rx success consumer for the multi_ktv_update_singer_state request: it only reports the call to
 * KtvApiReporter, using the start time given at construction.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.ktv.config.KtvApiReporter
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

/**
 * Reports a successful multi-KTV singer state update.
 */
class MultiKtvSingerStateConsumer<T>(
    val playStartTime: Long,
) : Consumer<ApiResponse3<T>> {
    override fun accept(response: ApiResponse3<T>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 79406).isSupported) {
            return
        }
        val playStartTime = this.playStartTime
        val code = response.code
        val message = response.logId
        // The fourth argument is true here, while PausePlaybackErrorConsumer passes false along
        // with the throwable; the response code and logId go in as code and message.
        KtvApiReporter.reportApiCall(false, "multi_ktv_update_singer_state", playStartTime, true, code, null, message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
