/*
 * Finishes the banner's web load. The web view is made transparent and put into the holder's
 * container in place of any earlier content. The holder is then marked loaded, which stops later
 * binds from loading it again.
 */
package app.ktv.music.list

import android.webkit.WebView
import com.bytedance.android.live.browser.IBrowserService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerPageFinishedListener(
    val holder: LabelBannerAdapter2.LabelBannerViewHolder
) : IBrowserService.PageFinishedListener {

    override fun onPageFinished(webView: WebView, url: String) {
        if (PatchProxy.proxy(arrayOf<Any>(webView, url), this, changeQuickRedirect, false, 73032).isSupported) {
            return
        }
        // Color 0 is fully transparent, so the page's own background shows through the row.
        webView.setBackgroundColor(0)

        holder.container?.removeAllViews()
        holder.container?.addView(webView)

        holder.loaded = true
        holder.loading = false
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
