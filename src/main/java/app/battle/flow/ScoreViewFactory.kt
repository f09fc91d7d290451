/*
 * Builds each child TextView of the score TextSwitcher. Each view is centred, and its size and
 * colour come from the owner's fields as they stand when makeView is called.
 */
package app.battle.flow

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ScoreViewFactory(private val switcher: TextSwitcher,
                               val owner:BattleScoreSwitcher) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21405)
        if (result.isSupported) {
            // A supported proxy result must be a TextView, or the cast throws.
            return result.result as TextView
        } else {
            val view = TextView(switcher.context)
            view.gravity = Gravity.CENTER
            view.setTextSize(owner.sizeUnit, owner.textSize)
            // The default "#FFFFFFFF" parses as opaque white; a string parseColor cannot read
            // makes it throw IllegalArgumentException.
            view.setTextColor(Color.parseColor(owner.textColorHex))
            // The width wraps the score and the height fills the switcher, so Gravity.CENTER
            // centres the text vertically within that height.
            view.layoutParams = android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
