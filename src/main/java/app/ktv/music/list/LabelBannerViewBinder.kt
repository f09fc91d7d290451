/*
 * Listens to a banner page load for one view holder and moves the holder between states. On
 * success the hybrid view replaces the container's contents and loaded is set. On failure the
 * fail_back_url is loaded by web when it is present; otherwise both flags are cleared.
 */
package app.ktv.music.list

import android.text.TextUtils
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.model.bean.LabelBannerUrl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.hybrid3.BrowserListener
import app.logging.LogUtils

/***
 *KTV 标签页面 Banner 内容
 */
class LabelBannerViewBinder internal constructor(
    private val holder: LabelBannerAdapter2.LabelBannerViewHolder,
    private val bannerUrl: LabelBannerUrl
) : BrowserListener() {

    companion object{
        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null;
    }

    override fun onPageStart(lynxView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 73029).isSupported) {
            return
        }
    }

    override fun onLoadSuccess(lynxView: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(lynxView), this, changeQuickRedirect, false, 73030).isSupported) {
            return
        }
        // Clearing first keeps only one hybrid view in the container when a load succeeds again.
        holder.container?.removeAllViews()
        holder.container?.addView(holder.browser?.getHybridView())
        holder.loaded = true
        holder.loading = false
    }

    override fun onLoadFail() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 73031).isSupported) {
            return
        }

        LogUtils.debug("KtvLabelBannerViewBinder", "load banner by lynx fail.")
        // 使用 tt_lynx 加载失败，兜底使用 web 加载
        if (!TextUtils.isEmpty(bannerUrl.fail_back_url)) {
            val failBackUrl = bannerUrl.fail_back_url
            holder.loadBannerByWeb(failBackUrl)
        } else {
            // Without a fallback URL both flags end false, and loading is also cleared so the
            // holder is not left waiting.
            holder.loaded = false
            holder.loading = false
        }
    }
}
