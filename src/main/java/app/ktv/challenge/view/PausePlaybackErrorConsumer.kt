/*
 * Rx error consumer for the pause_play_music request: every failure is reported to KtvApiReporter,
 * and only an ApiException also shows its server prompt as a toast.
 */
package app.ktv.challenge.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ToastUtils
import app.ktv.config.KtvApiReporter
import app.loading.ApiException as ApiException2

import io.reactivex.functions.Consumer

/**
 * Reports a failed pause/play request and shows the server prompt.
 */
class PausePlaybackErrorConsumer<T>(
    val playStartTime: Long,
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 79405).isSupported) {
            return
        }
        val playStartTime = this.playStartTime
        // Failures pass code 0 and the throwable itself, in place of the response code and logId
        // used on success.
        KtvApiReporter.reportApiCall(false, "pause_play_music", playStartTime, false, 0, error)
        if (error is ApiException2) {
            ToastUtils.showToast(error.prompt)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
