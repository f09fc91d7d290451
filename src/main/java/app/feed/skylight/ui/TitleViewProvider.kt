/*
 * Exposes the title TextView of a FollowTabLiveBadgeView as a zero-argument function. It looks the
 * view up by id on each invoke unless a PatchProxy patch supplies the result.
 */
package app.feed.skylight.ui

import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.skylight.ui.FollowTabLiveBadgeView

/***
 * 直播标题视图
 */
class TitleViewProvider(
    private val liveBadgeView: FollowTabLiveBadgeView,
) : Function0<TextView> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): TextView {
        val patch =
            PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 134042)
        if (patch.isSupported) {
            return patch.result as TextView
        }
        // Nothing is cached, so every call repeats the findViewById lookup.
        return liveBadgeView.view.findViewById<TextView>(R.id.title)
    }
}
