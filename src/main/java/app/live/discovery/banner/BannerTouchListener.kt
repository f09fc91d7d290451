package app.live.discovery.banner

import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.room.discovery.TopLeftActivityBannerWidget
import com.bytedance.android.live.room.impl.R
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 触摸时上报点击事件,按下时隐藏hint view
 */
class BannerTouchListener(
    private val widget: TopLeftActivityBannerWidget,
    private val source: String
) : View.OnTouchListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Reports a click only on down, so a single tap logs once. Returns false so the view still
     * receives the gesture and its own click handling runs.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        PatchProxy.proxy(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 31584).apply {
            if (isSupported) return result as Boolean
        }
        // The click is reported and the hint hidden only on ACTION_DOWN; later move and up
        // events leave both untouched.
        if (event.action == MotionEvent.ACTION_DOWN) {
            TopLeftActivityBannerWidget.trackBanner(widget, source, "live_banner_click")
            widget.contentView.apply {
                UIUtils.setViewVisibility(findViewById<TextView>(R.id.common_banner_hint_view), View.GONE)
            }
        }
        return false
    }
}
