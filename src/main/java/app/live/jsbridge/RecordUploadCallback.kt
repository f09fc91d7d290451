/*
 * Receives the result of a recording step. On success it hands the recorded file, together with
 * the page's WebPageParams, to LottieDialogMethod for upload; on failure it dismisses that
 * method's dialog.
 */
package app.live.jsbridge

import app.live.interact.WebPageParams
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File

class RecordUploadCallback(
    private val uploader: LottieDialogMethod,
    private val recordParams: WebPageParams,
) : LottieDialogMethod.ResultCallback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onResult(success: Boolean, file: File?) {
        // The Boolean is passed to PatchProxy as byte 1 or 0.
        if (PatchProxy.proxy(arrayOf<Any?>((if (success) 1 else 0).toByte(), file), this, changeQuickRedirect, false, 72403).isSupported) {
            return
        }

        if (success) {
            uploader.startUploadFile(recordParams, file)
        } else {
            uploader.dismissSafely()
        }
    }
}
