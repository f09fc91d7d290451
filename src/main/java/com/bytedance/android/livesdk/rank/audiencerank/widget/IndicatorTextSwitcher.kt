/*
 * Provides a text switcher whose two child labels are small, single-line white TextViews, and
 * which animates between them when its text changes. The constructor installs a view factory,
 * which ViewSwitcher calls to build its children. It then loads the in and out animations that
 * TextSwitcher plays when setText swaps the visible label.
 */
package com.bytedance.android.livesdk.rank.audiencerank.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import com.bytedance.android.live.liverankimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IndicatorTextSwitcher(context: Context, set: AttributeSet?) : TextSwitcher(context, set) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setFactory(object :
            ViewSwitcher.ViewFactory {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun makeView(): View {
                // When a Robust patch handles this method, the patch supplies the label and the
                // setup below is skipped.
                val redirect = PatchProxy.proxy(
                    arrayOfNulls(0),
                    this,
                    changeQuickRedirect,
                    false,
                    83733
                )
                if (redirect.isSupported) {
                    return redirect.result as TextView
                }
                // getContext() and resources resolve to the switcher itself, because the anonymous
                // factory has neither.
                val textView = TextView(getContext())
                textView.setSingleLine()
                // The size is in density-independent pixels rather than scaled pixels, so it does
                // not follow the user's font size setting.
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.0f
                )
                textView.setTextColor(resources.getColor(R.color.commonui_white))
                // Turning off font padding removes the extra space above and below the glyphs in
                // this small label.
                textView.includeFontPadding = false
                return textView
            }
        })
        // TextSwitcher plays the in animation on the label that becomes visible and the out
        // animation on the one it hides.
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_in)
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_text_out)
    }
}
