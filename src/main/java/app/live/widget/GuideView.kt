/*
 * Abstract FrameLayout for a guide prompt whose subclasses supply its text, click action and
 * enabled state. Only the three-argument constructor exists, so subclasses must pass attrs and a
 * style.
 */
package app.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect

abstract class GuideView constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {
    companion object {
        @get:JvmName("getChangeQuickRedirect")
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    abstract fun setGuideText(text: String)
    abstract fun setOnGuideClick(listener: Runnable)
    abstract fun setGuideEnable(enabled: Boolean)
}
