/*
 * Runs the indicator's collapse sequence when the stream emits, but only while the widget status
 * is 2. It replaces the widget's three animators in turn. expandAnimator shrinks the root width
 * from 1 to 0, starting after 200 ms and lasting 500 ms, and hides the root when it ends.
 * colorAnimator blends the gradient end color from #80000000 to #26000000, starting after 200 ms
 * and lasting 300 ms. fadeAnimator fades alphaChangeArea over 200 ms with no delay. Each old
 * animator is cancelled before its field is overwritten.
 */
package app.rank.audience.widget.listeners

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import com.bytedance.android.livesdk.rank.audiencerank.widget.AbsIndicatorAnimWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class IndicatorAnimStarter(widget: AbsIndicatorAnimWidget) :
    Consumer<AbsIndicatorAnimWidget?> {
    private val widget: AbsIndicatorAnimWidget
    override fun accept(absIndicatorAnimWidget: AbsIndicatorAnimWidget?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(absIndicatorAnimWidget),
                this,
                changeQuickRedirect,
                false,
                83665
            ).isSupported
        ) return
        // The emitted value is ignored; the status check and all later steps use the widget passed
        // to the constructor.
        if (widget.status != 2) return
        // Patch hooks of the widget's own hide routine
        if (PatchProxy.proxy(
                arrayOf<Any>(widget),
                null,
                AbsIndicatorAnimWidget.changeQuickRedirect,
                true,
                83723
            ).isSupported
        ) return
        // This is a second redirect check, on the widget's own instance routine. Either supported
        // redirect ends the call before any animator is touched.
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                widget,
                AbsIndicatorAnimWidget.changeQuickRedirect,
                false,
                83710
            ).isSupported
        ) return
        // If the previous animator is still running, cancelling it fires its cancel listeners
        // first; for example, an old IndicatorHideListener sets the root GONE and resets the
        // widget before the new run starts.
        widget.expandAnimator?.cancel()
        val expandAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        widget.expandAnimator = expandAnimator
        if (expandAnimator != null) {
            expandAnimator.addListener(IndicatorHideListener(widget))
            expandAnimator.addUpdateListener(
                IndicatorSmallWidthUpdater(expandAnimator, widget)
            )
            // IndicatorSmallWidthUpdater turns the 1 → 0 value into width; at value 0.5 the root
            // is half of its 50 dp base, 25 dp.
            expandAnimator.setStartDelay(200)
            expandAnimator.setDuration(500)
        }
        widget.expandAnimator?.start()
        widget.colorAnimator?.cancel()
        // ArgbEvaluator interpolates each channel separately, so alpha moves from 0x80 to 0x26
        // while RGB stays black.
        val colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(),
            Color.parseColor("#80000000"),
            Color.parseColor("#26000000")
        )
        widget.colorAnimator = colorAnimator
        if (colorAnimator != null) {
            colorAnimator.addListener(IndicatorFadeListener(widget))
            colorAnimator.addUpdateListener(
                IndicatorArgbUpdater(colorAnimator, widget)
            )
            colorAnimator.setStartDelay(200)
            colorAnimator.setDuration(300)
        }
        widget.colorAnimator?.start()
        widget.fadeAnimator?.cancel()
        val fadeAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        widget.fadeAnimator = fadeAnimator
        if (fadeAnimator != null) {
            fadeAnimator.addListener(IndicatorAlphaListener(widget))
            fadeAnimator.addUpdateListener(
                IndicatorValueListener(fadeAnimator, widget)
            )
            // With no start delay, the fade runs and finishes in its first 200 ms, before the
            // delayed width and color changes begin.
            fadeAnimator.setDuration(200)
        }
        widget.fadeAnimator?.start()
    }

    init {
        this.widget = widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
