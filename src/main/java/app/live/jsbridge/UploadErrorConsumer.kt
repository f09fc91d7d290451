/*
 * Error consumer for a file upload run by LottieDialogMethod. It dismisses the uploader's dialog
 * and then logs the throwable under the tag RecordMethod.
 */
package app.live.jsbridge

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.io.File

class UploadErrorConsumer(
    private val uploader: LottieDialogMethod,
    private val file: File,
    private val recordId: String,
) : Consumer<Throwable> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(throwable: Throwable) {

        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 72405).isSupported) {
            return
        }

        uploader.dismissSafely()
        Logger.e("RecordMethod", "uploadFile", throwable)
    }
}
