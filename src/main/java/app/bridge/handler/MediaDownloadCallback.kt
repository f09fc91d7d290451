/*
 * Listens for a media download started for DownloadMediaMethod and moves the downloaded file into
 * a new media entry. On failure it reports null through owner.sendDownloadCallback. On success it
 * asks the owner for a content URI built from mime and fileName, opens that URI for writing, and
 * copies the downloaded file into it on a TTExecutors worker. After the copy it deletes the
 * downloaded file, passes the file path to the owner, and posts a non-blank successToast to the
 * main thread. Each error caught on the success path leads to a null callback.
 */
package app.bridge.handler

import app.common.util.FileUtils2
import app.common.util.MainThread
import app.common.util.ToastUtils
import app.download.error.DownloadException
import app.download.listener.BaseDownloadListener
import app.download.model.AdContext
import app.logging.LogUtils
import com.bytedance.common.utility.concurrent.TTExecutors
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import jsbridge.permission.BridgeContext

class MediaDownloadCallback(val owner: DownloadMediaMethod, val mime: String, val fileName: String, val context: BridgeContext, val successToast: String, val url: String) : BaseDownloadListener() {

    /**
     * url is used only in the failure log.
     */
    override fun onFailed(entity: AdContext, e: DownloadException) {
        if (PatchProxy.proxy(arrayOf(entity, e), this, changeQuickRedirect, false, 5715).isSupported) {
            return
        }
        super.onFailed(entity, e)
        owner.sendDownloadCallback(null)
        LogUtils.warn("JSB_DownloadMedia", "download failed, with url $url")
    }

    override fun onSuccessed(entity: AdContext) {
        if (PatchProxy.proxy(arrayOf(entity), this, changeQuickRedirect, false, 5714).isSupported) {
            return
        }
        super.onSuccessed(entity)
        val filePath = entity.getFilePath()
        try {
            val uri = owner.createMediaUri(mime, fileName)
            val appContext = context.context
            // The URI is opened on the calling thread, so a failure here is caught by the outer
            // catch and reported as null.
            val fileDescriptor = appContext.contentResolver.openFileDescriptor(uri, "w")
            // Copy the downloaded file into the media entry off the main thread
            TTExecutors.getNormalExecutor().submit(object : Runnable {
                override fun run() {
                    if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5713).isSupported) {
                        return
                    }
                    // Errors thrown inside this task are not caught by the outer try, so the
                    // copy catches them itself and reports null.
                    try {
                        val inputStream = FileInputStream(filePath)
                        val descriptor = fileDescriptor
                        // openFileDescriptor can return null. The FileOutputStream constructor
                        // then throws, and the catch below reports null.
                        val outputStream = FileOutputStream(descriptor?.fileDescriptor)
                        LogUtils.info("JSB_DownloadMedia", "copy from $inputStream to $outputStream")
                        FileUtils2.copyFile(inputStream, outputStream)
                        // The source download is removed only after the copy has finished. The
                        // result of delete is not checked.
                        File(entity.getFilePath()).delete()
                    } catch (e: Throwable) {
                        owner.sendDownloadCallback(null)
                        LogUtils.warn("JSB_DownloadMedia", e.message)
                        return
                    }
                    owner.sendDownloadCallback(filePath)
                    val toast = successToast
                    // isBlank treats an empty string, or one made only of whitespace, as no toast.
                    if (!toast.isBlank()) {
                        // The copy runs on an executor thread, so the toast is posted to the main
                        // thread.
                        MainThread.post(object : Runnable {
                            override fun run() {
                                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5712).isSupported) {
                                    return
                                }
                                ToastUtils.showToast(successToast)
                            }
                        })
                    }
                    LogUtils.info("JSB_DownloadMedia", "copy complete, updating media index")
                }
            })
        } catch (e: Throwable) {
            // This catch covers createMediaUri, openFileDescriptor and a rejected submit. Errors
            // inside the submitted task are handled within the task.
            owner.sendDownloadCallback(null)
            LogUtils.warn("JSB_DownloadMedia", e.message)
        }
    }

    companion object {
        /**
         * Shared by every instance and read by each PatchProxy.proxy call here, including those in
         * the anonymous Runnables; it starts as null.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
