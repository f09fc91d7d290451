/*
 * Runs a web-page bridge call that opens a recording dialog and later uploads the recorded file.
 * handle shows RecordAbilityDialog only when a bundled Lottie resource is present, and otherwise
 * fails the call at once. The dialog gets a callback kept in a field, and upload results come back
 * through startUploadFile, onUploadComplete and dismissSafely. release drops the callback, and
 * onDestroy cancels a running upload.
 */
package app.live.jsbridge

import app.common.image.OfflineResources
import app.live.interact.WebPageParams
import app.live.ui2.RecordAbilityDialog
import app.core.ServiceLocator
import com.bytedance.android.livesdk.jsbridge.api.IRecordUpload
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import java.io.File

class LottieDialogMethod : BaseHybridHandler<WebPageParams, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * This is built once and reused until release clears it, so it keeps the params of the call
     * that created it.
     */
    private var callback: ResultCallback? = null
    private var loadDisposable: Disposable? = null

    override fun handle(
        params: WebPageParams,
        bridgeContext: BridgeContext
    ) {
        // A supported PatchProxy result replaces the whole handler body.
        if (PatchProxy.proxy(arrayOf<Any?>(params, bridgeContext), this, changeQuickRedirect, false, 72407).isSupported) {
            return
        }
        if (callback == null) {
            callback = RecordUploadCallback(this@LottieDialogMethod, params)
        }
        val path = "/record/record_jsb/garvinia_record_jsb_bg.json"
        if (OfflineResources.isExist(path)) { //存在
            RecordAbilityDialog(
                bridgeContext.context,
                params.title,
                params.content,
                params.maxTime,
                callback
            ).show()
        } else { //不存在
            // Without the resource no dialog appears, and the page gets a failure that carries
            // this exception.
            finishWithFailure(RuntimeException("本地lottie资源不存在"))
        }
    }

    override fun release() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                72406
            ).isSupported
        ) {
            return
        }
        callback = null
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                72413
            ).isSupported
        ) {
            return
        }
        super.onDestroy()
        // Disposing the upload here keeps its consumers from answering the page after the handler
        // is gone.
        loadDisposable?.dispose()
    }

    /**
     * Uploads the recorded file; the file's name (without extension) is its record id. Without a
     * file or an upload service the call fails.
     */
    fun startUploadFile(params: WebPageParams, file: File?) {
        val uploader = ServiceLocator.getService(IRecordUpload::class.java)
        if (file == null || uploader == null) {
            dismissSafely()
            return
        }
        // For example, a file named take1.mp4 gives the record id take1, and a.b.mp4 gives a.b.
        val recordId = file.nameWithoutExtension
        // Cancelling the previous upload first means at most one upload subscription is live, so
        // results from an older one never reach the page.
        loadDisposable?.dispose()
        loadDisposable = uploader.uploadRecord(file, recordId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadSuccessConsumer(this, file, recordId), UploadErrorConsumer(this, file, recordId))
    }

    // The page gets the upload's result.
    fun onUploadComplete(result: IRecordUpload.UploadResult?) {
        finishWithResult(result)
    }

    // Ends the call as failed; a call already answered stays as it was.
    fun dismissSafely() {
        finishWithFailure()
    }

    interface ResultCallback {
        fun onResult(success: Boolean, file: File?)
    }
}
