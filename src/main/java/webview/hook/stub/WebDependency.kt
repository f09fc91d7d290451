package webview.hook.stub

import android.content.Context
import app.web.download.DownloadInterceptor

/**
 * 用于占位的空壳类: the download hook handed to the web provider; it takes over no download, so the
 * web view's own download handling stays.
 */
class WebDependency : DownloadInterceptor {
    override fun shouldInterceptDownload(context: Context, url: String, mimeType: String): Boolean = false

    override fun handleDownload(context: Context, url: String) {
    }
}
