/*
 * Handles a page error from the banner's web view by logging it and clearing the holder's loading
 * and loaded flags. LabelBannerAdapter2 starts a load only when both flags are false, so the next
 * bind of that holder tries again.
 */
package app.ktv.music.list

import android.webkit.WebView
import app.logging.LogUtils
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerLoadFailListener(
    val holder: LabelBannerAdapter2.LabelBannerViewHolder
) : IBrowserService.PageErrorListener {

    override fun onPageError(webView: WebView, url: String, msg: String) {
        // If a Robust patch handles this method, its code runs and the rest is skipped.
        if (PatchProxy.proxy(arrayOf<Any>(webView, url, msg), this, changeQuickRedirect, false, 73033).isSupported) {
            return
        }
        LogUtils.debug(TAG, "load banner by webview fail.")

        holder.loaded = false
        holder.loading = false
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val TAG = "KtvLabelBannerViewBinder"
    }

}
