/*
 * Service contract for creating and managing hybrid web content: browser fragments and holders,
 * full-screen, Lynx and web dialogs, permission bridges, and page records.
 */
package app.live.hybrid3

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import annie.hybrid.view.AnnieFragment
import app.hybrid.debugconsole.ConsoleBuilder
import app.lifecycle.BaseDialogFragment
import app.hybrid.webview.BrowserLauncher
import app.hybrid.webview.RecordManager
import app.ui.callback.HybridPage
import com.bytedance.android.live.browser.IBrowserService
import io.reactivex.subjects.PublishSubject
import jsbridge.permission.BaseHybridHandler.BridgeHandlerFactory

interface WebViewHost {
    fun recycle()
    fun reset()

    fun createWebViewHolder(
        context: Context, section: String
    ): BrowserLauncher

    fun isSupportedUrl(url: String?): Boolean
    fun appendCommonParams(url: String?): String
    fun createBrowserFragment(params: Bundle?): HybridPage
    fun createFullScreenWebViewDialog(
        context: Context, url: String, title: String
    ): BaseDialogFragment

    fun dismissAllWebDialogs()
    /**
     * url defaults to the empty string. The returned WebViewHost is the type from
     * app.hybrid.webview, not this interface.
     */
    fun createWebViewRecord(
        activity: Activity?,
        pageRecordListener: IBrowserService.d?,
        pageListener: IBrowserService.c?,
        url: String? = ""
    ): app.hybrid.webview.WebViewHost?

    fun createPermissionRequester(
        activity: Context?, subject: PublishSubject<Pair<Int, IntArray>>?, fragment: Fragment?
    ): BridgeHandlerFactory

    fun getWebPageInfo(): AnnieFragment?

    fun getRecordManager(): RecordManager

    /**
     * Takes both a main URL and a fallback URL; loadListener may be null.
     */
    fun buildLynxDialog(url: String, fallbackUrl: String, loadListener: BrowserListener?): ConsoleBuilder

    fun buildWebDialog(url: String): ConsoleBuilder
}
