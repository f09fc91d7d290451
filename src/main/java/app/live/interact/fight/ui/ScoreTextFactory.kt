/*
 * ViewSwitcher factory that creates each child the switcher asks for as a centered, single-line,
 * 9dp white TextView that wraps its width and fills the parent's height.
 */
package app.live.interact.fight.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import com.bytedance.android.live.renberex.voicechat.fight.view.TeamFightScoreView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScoreTextFactory(
    val scoreView: TeamFightScoreView,
    val context: Context
) : ViewSwitcher.ViewFactory {

    override fun makeView(): View {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 25296)
        if (proxy.isSupported) {
            return proxy.result as TextView
        }
        val textView = TextView(this.context)
        // 17 is Gravity.CENTER, and unit 1 in setTextSize below is TypedValue.COMPLEX_UNIT_DIP.
        textView.setGravity(17)
        textView.setTextSize(1, 9.0f)
        textView.setTextColor(Color.parseColor("#FFFFFFFF"))
        textView.setSingleLine()
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT. FrameLayout params suit ViewSwitcher, which
        // extends FrameLayout.
        textView.setLayoutParams(FrameLayout.LayoutParams(-2, -1, 17))
        return textView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
