/*
 * Binds a label banner item into a RecyclerView row whose container is sized from the screen
 * width. The holder's loading and loaded flags decide whether a bind starts a load: it does so
 * only when both are false, and sets loading at once. The banner listeners update the same flags
 * and container when the web path is used. release() clears everything so the banner can be loaded
 * again.
 */
package app.ktv.music.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.hybrid.HybridView
import app.hybrid.webview.WebViewHost
import app.live.hybrid3.LynxThreadStrategy
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import u.a.a.c

class LabelBannerAdapter2 : c<Any, RecyclerView.ViewHolder>() {

    class LabelBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var bannerState: WebViewHost? = null

        /**
         * Hybrid view created by the first bind that passes the flag check. release() frees it and
         * sets it back to null.
         */
        var browser: HybridView? = null

        var container: ViewGroup? = null

        var loading = false

        var loaded = false

        init {
            container = itemView.findViewById(R.id.lynx_dynamic_banner) as ViewGroup
            val params = container!!.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Height is 16% of the screen width: a 1080-pixel-wide screen gives 172.8, truncated
            // to 172 pixels.
            params.height = (ScreenUtils2.getSystemScreenWidth() * 0.16f).toInt()
            container!!.layoutParams = params
        }

        /**
         * Web fallback for a failed hybrid load: the page-finished listener moves the web view into
         * the container and marks it loaded; a page error clears both flags.
         */
        fun loadBannerByWeb(url: String) {
            val sdk = ServiceLocator.getService(IBrowserService::class.java)
            // The record is not kept here. Its two listeners hold this holder, and they fill the
            // container or reset the flags when the page finishes or fails.
            val record = sdk.createWebViewRecord(
                itemView.context as Activity,
                BannerPageFinishedListener(this),
                BannerLoadFailListener(this)
            )
            record.loadUrl(url)
        }

        /** Drops the banner's hybrid view, so the next bind loads the banner again. */
        fun release() {
            browser?.release()
            browser = null
            container?.removeAllViews()
            // Resetting both flags lets the next bind pass the adapter's check and create a new
            // hybrid view.
            loading = false
            loaded = false
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Overwritten on every bind, so with several banner rows only the most recently bound holder
     * is kept.
     */
    var currentHolder: LabelBannerViewHolder? = null

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 73037)
        if (result.isSupported) {
            return result.result as LabelBannerViewHolder
        }
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        return LabelBannerViewHolder(inflater.inflate(R.layout.garvinia_ktv_music_list_view_holder_label_banner, parent, false))
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        val labelBannerViewHolder = holder as LabelBannerViewHolder
        val banner = item as LabelBannerUrl
        if (PatchProxy.proxy(arrayOf<Any>(labelBannerViewHolder, banner), this, changeQuickRedirect, false, 73039).isSupported) {
            return
        }
        currentHolder = holder
        // A holder that is already loading or loaded is left as it is, so rebinding it keeps the
        // existing banner. The second patch check lets a holder-level patch take over the load.
        if (!holder.loading && !holder.loaded
            && !PatchProxy.proxy(arrayOf<Any>(banner), holder, LabelBannerViewHolder.changeQuickRedirect, false, 73035).isSupported
        ) {
            // Set before the view is created, so a rebind during the load cannot start another
            // one.
            holder.loading = true

            val sdk = ServiceLocator.getService(IBrowserService::class.java)
            holder.browser = sdk.createHybridView(
                holder.itemView.context as Activity,
                ScreenUtils2.getSystemScreenWidth(),
                banner.url,
                false,
                LynxThreadStrategy.ALL_ON_UI,
                BannerBrowserCallback(holder, banner)
            )

            holder.browser?.loadUrl(banner.url)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
