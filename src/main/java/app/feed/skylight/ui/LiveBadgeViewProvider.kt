/*
 * Supplies the badge inside a FollowTabLiveBadgeView as a zero-argument function. Each invoke
 * looks up the badge child, sets its size, text style, mode and live label, and returns that same
 * view. Repeated calls restyle one instance rather than create new ones.
 */
package app.feed.skylight.ui

import android.content.Context
import android.util.TypedValue
import com.bytedance.dux.badge.DuxBadgeView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.skylight.ui.FollowTabLiveBadgeView

/**
 * 直播Badge视图
 */
class LiveBadgeViewProvider(
    private val liveBadgeView: FollowTabLiveBadgeView,
    private val context: Context
) : Function0<DuxBadgeView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): DuxBadgeView {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 134039)
        if (patch.isSupported) {
            return patch.result as DuxBadgeView
        }
        val bageView = liveBadgeView.view.findViewById<DuxBadgeView>(R.id.badge)
        // 设置Badge最小宽度和文字大小
        if (!PatchProxy.proxy(arrayOf<Any?>(16, 9f), bageView, DuxBadgeView.changeQuickRedirect, false, 102295).isSupported) {
            bageView.badgeMinWidth = 16
            bageView.badgeTextSize = 9f
            bageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            // updateBadgeSize runs after the three setters, so the badge is sized using the new
            // minimum width and text size.
            bageView.updateBadgeSize()
        }
        bageView.mode = 3
        bageView.text = context.getString(R.string.carplay_live)
        return bageView
    }
}
