package app.bridge.jsb.handler

import android.os.Environment
import app.download.callback.DownloadRequestBuilder
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * Starts the download of the file a page names ("url", with "file_name" as the saved name, else
 * the url's last segment) into the app's download folder. Answers once the download is handed to
 * the downloader, with its "task_id".
 */
class DownloadMethod : BaseHybridHandler<JSONObject, JSONObject>() {
    override fun handle(params: JSONObject, context: BridgeContext) {
        val appContext = context.context?.applicationContext
        val url = params.optString("url")
        if (appContext == null || url.isBlank()) {
            finishWithFailure()
            return
        }
        val name = params.optString("file_name").ifBlank { url.substringBefore('?').substringAfterLast('/') }
        val dir = appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: appContext.filesDir
        val taskId = DownloadRequestBuilder.with(appContext)
            .url(url)
            .name(name)
            .savePath(dir.absolutePath)
            .download()
        finishWithResult(JSONObject().put("task_id", taskId))
    }
}
