package app.ktv.music.list

import android.view.View
import app.live.hybrid3.BrowserListener
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl

/**
 * The page listener of one label banner: the banner's view goes into the holder's container when
 * it is created; a load that ends clears the holder's loading flag and marks it loaded, a failed
 * one leaves it unloaded so that a rebind tries again.
 */
class BannerBrowserCallback(
    private val holder: LabelBannerAdapter2.LabelBannerViewHolder,
    @JvmField val banner: LabelBannerUrl,
) : BrowserListener() {

    override fun onViewCreated(lynxView: View) {
        val container = holder.container ?: return
        if (lynxView.parent !== container) {
            container.removeAllViews()
            container.addView(lynxView)
        }
    }

    override fun onLoadSuccess(lynxView: View) {
        holder.loading = false
        holder.loaded = true
    }

    override fun onLoadFailed(lynxView: View, msg: String?) {
        failed()
    }

    override fun onLoadFailed() {
        failed()
    }

    override fun onReceiveError(lynxView: View, msg: String?) {
        failed()
    }

    private fun failed() {
        holder.loading = false
        holder.loaded = false
    }
}
