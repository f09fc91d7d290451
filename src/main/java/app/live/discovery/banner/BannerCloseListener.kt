/*
 * Handles a tap on the in-room banner. It asks the banner repository stored in the widget's data
 * center to show this banner, reports a click tagged with the banner id, then hides the hint text
 * view.
 */
package app.live.discovery.banner

import android.view.View
import android.widget.TextView
import app.live.model3.BannerInRoom
import app.ui.banner.BannerRepository
import com.bytedance.android.live.room.discovery.TopLeftActivityBannerWidget
import com.bytedance.android.live.room.impl.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 点击banner时交给banner管理器处理,上报点击事件,并隐藏hint view
 */
class BannerCloseListener(
    private val manager: BannerInRoom,
    private val widget: TopLeftActivityBannerWidget
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        // When the redirect reports the call as supported, it handles the click and the body below
        // is skipped.
        PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 31587).apply {
            if (isSupported) return
        }
        // If the data center holds no repository under this key, the default null skips only the
        // show call; the click is still reported and the hint is still hidden.
        widget.dataCenter.get<BannerRepository?>("data_in_room_banner_manager", null)?.showBanner(widget.context, manager)
        TopLeftActivityBannerWidget.trackBanner(widget, manager.id.toString(), "live_banner_click")
        widget.contentView.apply {
            UIUtils.setViewVisibility(findViewById<TextView>(R.id.common_banner_hint_view), View.GONE)
        }
    }
}
