/*
 * RxJava success callback for a feedback submission. It records the success through the host
 * dialog's reporter, then shows a toast.
 */
package app.live.sytato.pk.dialog

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ToastUtils
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3

import io.reactivex.functions.Consumer

/**
 * Consumer: report feedback success after submit
 * and toast prompt submit success.
 */
class FeedbackSubmitConsumer<T>(
        val host: FenneVanFeedbackDialog,
        val feedbackType: String,
        val feedbackText: String) : Consumer<T> {
    /**
     * The value is handed to PatchProxy cast as an ApiResponse, so T is expected to be that
     * response type. The response contents themselves are never read.
     */
    override fun accept(t: T) {
        if (PatchProxy.proxy(
                arrayOf(t as ApiResponse3?), this, changeQuickRedirect, false,
                14070
            ).isSupported
        ) {
            return
        }
        FenneVanFeedbackDialog.reportFeedbackSuccess(host, feedbackType, feedbackText)
        // Anchors and audience members get different success messages, chosen by host.isAnchor.
        ToastUtils.showResToast(
            if (host.isAnchor)
                R.string.garvinia_talk_room_feedback_submit_success_toast
            else
                R.string.garvinia_talk_room_feedback_submit_success_audience_toast
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
