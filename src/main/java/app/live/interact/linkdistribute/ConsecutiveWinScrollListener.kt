/*
 * Scrolls the scroll_text view while a ValueAnimator runs: each update posts a task to that
 * TextView, and the task scrolls it vertically by the animator's current value times the line
 * height.
 */
package app.live.interact.linkdistribute

import android.animation.ValueAnimator
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkStartConsecutiveVictoryInfoLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConsecutiveWinScrollListener(private val layout: PkStartConsecutiveVictoryInfoLayout) : ValueAnimator.AnimatorUpdateListener {
    @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, changeQuickRedirect, false, 27161).isSupported) {
            return
        }
        (layout.getCachedView(R.id.scroll_text) as TextView).post(object : Runnable {
            // The animator must yield Float values or the cast fails; a value of 1.5 with a
            // lineHeight of 40 scrolls to y = 60, and toInt() drops any fraction.
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 27160).isSupported) {
                    return
                }
                // Scroll by whole lines: the animated value counts lines, not pixels.
                (layout.getCachedView(R.id.scroll_text) as TextView).scrollTo(
                    0, ((animation?.animatedValue as Float) * (layout.getCachedView(R.id.scroll_text) as TextView).lineHeight).toInt()
                )
            }
        })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
