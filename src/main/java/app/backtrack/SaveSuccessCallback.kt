/*
 * Reacts to a finished save from the preview dialog by posting work to the dialog's handler, which
 * cancels the backtrace service and shows a save-success toast. Posting moves both steps onto the
 * handler's thread, whatever thread calls onComplete. Both steps therefore run later, not inside
 * onComplete.
 */
package app.backtrack

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import live.publish.CompletionCallback

internal class SaveSuccessCallback(private val owner: AudienceBacktrackPreviewDialog) : CompletionCallback {
    override fun onComplete() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
                        this, changeQuickRedirect, false, 34943).isSupported) {
            return
        }
        owner.handler
                .post(object : Runnable {
                    override fun run() {
                        // This check reads SaveSuccessCallback's own changeQuickRedirect, because
                        // the anonymous Runnable has no companion of its own.
                        if (PatchProxy.proxy(arrayOfNulls<Any>(0),
                                        this, changeQuickRedirect, false, 34941).isSupported) {
                            return
                        }
                        val service = owner.backtraceService
                        // The toast shows whether or not a service exists; a null service only
                        // skips the cancel.
                        service?.cancel()
                        ToastUtils.showResToast(R.string.garvinia_record_save_dark_success_toast)
                    }
                })
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
