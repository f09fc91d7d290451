/*
 * Success consumer for a file upload run by LottieDialogMethod. It passes the UploadResult, which
 * the type allows to be null, to onUploadComplete unchanged.
 */
package app.live.jsbridge

import com.bytedance.android.livesdk.jsbridge.api.IRecordUpload
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import java.io.File

class UploadSuccessConsumer(
    private val uploader: LottieDialogMethod,
    private val file: File,
    private val recordId: String,
) : Consumer<IRecordUpload.UploadResult?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(result: IRecordUpload.UploadResult?) {
        // If PatchProxy reports isSupported, onUploadComplete is not called.
        if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 72404).isSupported) {
            return
        }

        uploader.onUploadComplete(result)
    }
}
