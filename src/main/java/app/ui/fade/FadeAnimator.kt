/*
 * Fades a view in or out in response to FlagEvent2, keeping the running ViewPropertyAnimator in
 * animator so that a later event or cancelAnimation can stop it. A true flag fades to alpha 0 over
 * 200 ms and then hides the view with GONE. A false flag first makes the view VISIBLE and then
 * fades it to alpha 1. The view is reached only through the ViewPosition passed in.
 */
package app.ui.fade

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import app.live.events.FlagEvent2
import app.ui.viewproxy.ViewPosition
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class FadeAnimator(private val viewProxy: ViewPosition) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Holds the fade started last; it is null before the first event, or when getAnimate() yields
     * null.
     */
    var animator: ViewPropertyAnimator? = null

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88720).isSupported) return
        // This only cancels: the listener stays attached, so the end handler of the running fade
        // can still run.
        animator?.cancel()
    }

    /**
     * 动画入口
     */
    fun onEvent(flagEvent: FlagEvent2) {
        if (PatchProxy.proxy(
                arrayOf<Any>(flagEvent),
                this,
                changeQuickRedirect,
                false,
                88719
            ).isSupported
        ) {
            return
        }

        if (flagEvent.flag) {
            // The old listener is cleared before cancelling because cancel fires the running
            // fade's end callback.
            animator?.setListener(null)
            animator?.cancel()

            // The value returned by setSmoothInterpolator is what receives the listener and is
            // stored; if getAnimate() yields null, animator becomes null and nothing starts.
            animator = viewProxy.getAnimate()?.alpha(0F)?.setDuration(200)?.let { LiveUtils.setSmoothInterpolator(it) }
                ?.setListener(object: AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(animation),
                                this,
                                changeQuickRedirect,
                                false,
                                88717
                            ).isSupported
                        ) {
                            return
                        }
                        // Hiding waits until the fade ends, so the view stays on screen while its
                        // alpha drops.
                        viewProxy.setVisibility(View.GONE)
                    }
                })

            animator?.start()
        } else {
            // Visibility is set before fading in, because a GONE view would show nothing while
            // alpha rises.
            viewProxy.setVisibility(View.VISIBLE)

            // Without this, cancelling a running fade-out would fire its end handler and set GONE
            // right after the line above set VISIBLE.
            animator?.setListener(null)
            animator?.cancel()

            animator = viewProxy.getAnimate()?.alpha(1F)?.setDuration(200)?.let {
                LiveUtils.setSmoothInterpolator(it)
            }?.setListener(object: AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            88718
                        ).isSupported
                    ) {
                        return
                    }
                    viewProxy.setVisibility(View.VISIBLE)
                }
            })
            animator?.start()
        }
    }
}
