/*
 * Handles a bridge command that downloads a media URL into the app's external cache directory.
 * invoke first validates the mime type and the cache dir, then looks up an existing file of the
 * derived name in media storage. Only if none is found does it start a three-thread download with
 * a MediaDownloadCallback that is given this handler. The returned JSON only says whether the
 * download started, not whether it finished. createMediaUri and sendDownloadCallback are internal
 * so that code outside the class, such as the callback, can publish the file and broadcast
 * "download_media_callback" to every JS bridge.
 */
package app.bridge.handler

import android.net.Uri
import app.codec.ByteEncoder
import app.common.util.ResUtil
import app.core.ServiceLocator
import app.download.callback.DownloadRequestBuilder
import app.file.BdMediaFileSystem
import app.logging.LogUtils
import com.bytedance.android.live.browser.IBrowserService
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONObject

class DownloadMediaMethod : CommandMethod<Any, Any>() {
    override fun invoke(params: Any, context: BridgeContext): Any {
        val json = params as JSONObject

        // externalCacheDir can be null when external storage is unavailable, and that case is
        // rejected below.
        val cacheDir = ResUtil.context.externalCacheDir

        val mediaUrl = json.optString(EXTRA_MEDIA_URL, "")

        val mime = json.optString(EXTRA_MIME, "")

        val successToast = json.optString("success_toast", "")

        // encoded url as base name, mime subtype as extension
        val fileName = "${ByteEncoder.encode(mediaUrl.toByteArray())}.${mime.substringAfterLast('/')}"

        // The name ends with '.' when mime has nothing after its last slash. For example, "image/"
        // gives "<encoded>." and is rejected, while "image/png" gives "<encoded>.png". A mime with
        // no slash, such as "png", keeps the whole string as its extension.
        return if (cacheDir == null || mime.isBlank() || fileName.endsWith('.')) {
            val msg = "file name invalid suffix, params mime is: $mime, tmp path: $cacheDir"
            LogUtils.warn(TAG, msg)
            buildResult(
                false,
                msg
            )
        } else if (findExist(mime, fileName)) {
            LogUtils.info(TAG, "file already downloaded(at $fileName), callback success")
            buildResult(
                true,
                "already downloaded"
            )
        } else {
            // download() returns before the transfer ends, and the outcome is reported only
            // through the listener.
            DownloadRequestBuilder.with(ResUtil.context)
                .url(mediaUrl)
                .name(fileName)
                .savePath(cacheDir.absolutePath)
                .threadCount(3)
                .listener(MediaDownloadCallback(this, mime, fileName, context, successToast, mediaUrl))
                .download()

            buildResult(
                true,
                "begin download"
            )
        }
    }

    /**
     * In org.json, put with a null msg removes the key, so the result then holds only "success".
     */
    fun buildResult(success: Boolean, msg: String?) = JSONObject().apply {
        put("success", success)
        put("msg", msg)
    }

    /**
     * The match is by prefix only: "image/png" gets an image uri, while "video/mp4" falls through
     * to a generic file uri.
     */
    internal fun createMediaUri(mime: String, fileName: String): Uri = when {
        mime.startsWith("image") ->
            BdMediaFileSystem.createImageUri(
                ResUtil.context,
                fileName
            )
        mime.startsWith("audio") ->
            BdMediaFileSystem.createAudioUri(
                ResUtil.context,
                fileName
            )
        else ->
            BdMediaFileSystem.createFileUri(
                ResUtil.context,
                fileName
            )
    }

    internal fun sendDownloadCallback(filePath: String?) {
        val browserService = ServiceLocator.getService(IBrowserService::class.java)
        browserService.sendEventToAllJsBridges(
            "download_media_callback",
            JSONObject().apply {
                // Success is true only for a non-blank path, and a null path also drops
                // extra_file_path, because put with null removes the key.
                put("extra_success", !filePath.isNullOrBlank())
                put("extra_file_path", filePath)
            }
        )
    }

    private fun findExist(mime: String, fileName: String): Boolean {
        val uri = when {
            mime.startsWith("image") ->
                BdMediaFileSystem.findImage(
                    ResUtil.context,
                    fileName
                )
            mime.startsWith("audio") ->
                BdMediaFileSystem.findAudio(
                    ResUtil.context,
                    fileName
                )
            else -> BdMediaFileSystem.findFile(
                ResUtil.context,
                fileName
            )
        }

        // A file counts as downloaded whenever the lookup returns any uri for this exact name.
        return uri != null
    }

    companion object {
        private const val TAG = "JSB_DownloadMedia"
        private const val EXTRA_MEDIA_URL = "url"
        private const val EXTRA_MIME = "mime"
    }

}
