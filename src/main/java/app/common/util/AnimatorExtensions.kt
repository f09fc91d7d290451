/*
 * Extension helpers that attach a single-purpose listener to an Animator and return the same
 * animator, so calls can be chained. A further helper builds an AnimatorSet that scales a view on
 * both axes at once. Each helper adds a new listener on every call, and none of them removes it,
 * so a callback fires again each time the animator is reused. Every function and listener callback
 * first checks PatchProxy and bails out when it reports isSupported.
 */
package app.common.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * Private to this file and shared by its four functions, which pass it with a null receiver and
 * the static flag set.
 */
private var changeQuickRedirect: ChangeQuickRedirect? = null
/**
 * Calls the callback on every start of this animator, including restarts, because the listener
 * stays attached.
 */
fun <T : Animator> T.doOnStart(callback: (Animator) -> Unit): T {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, callback),
        null,
        changeQuickRedirect,
        true,
        9013
    )
    return if (result.isSupported) {
        // Unchecked cast of the hook's result back to the caller's animator type.
        result.result as T
    } else {
        addListener(object : AnimatorAdapter() {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        9011
                    ).isSupported
                ) {
                    return
                }
                callback.invoke(animation)
            }
        })
        this
    }
}

/**
 * Calls the callback whenever the animation ends; on Android a cancelled animator also reports
 * onAnimationEnd after onAnimationCancel, so this fires after cancels too.
 */
fun <T : Animator> T.doOnEnd(callback: (Animator) -> Unit): T {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, callback),
        null,
        changeQuickRedirect,
        true,
        9015
    )
    return if (result.isSupported) {
        result.result as T
    } else {
        addListener(object : AnimatorAdapter() {
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        9010
                    ).isSupported
                ) {
                    return
                }
                callback.invoke(animation)
            }
        })
        this
    }
}

/**
 * Calls the callback only when the animation ends without having been cancelled. Trace: start sets
 * cancelled to false, cancel sets it to true, and the following end is skipped. A later start
 * resets the flag, so the next clean end fires again.
 */
fun <T : Animator> T.doOnComplete(callback: (Animator) -> Unit): T {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(this, callback),
        null,
        changeQuickRedirect,
        true,
        9012
    )
    return if (result.isSupported) {
        result.result as T
    } else {
        addListener(object : AnimatorAdapter() {
            // Per-listener state, so each doOnComplete call tracks cancellation on its own.
            var cancelled = false
            var changeQuickRedirect: ChangeQuickRedirect? = null
            override fun onAnimationCancel(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        9007
                    ).isSupported
                ) {
                    return
                }
                cancelled = true
            }

            override fun onAnimationEnd(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        9009
                    ).isSupported
                ) {
                    return
                } else if (!cancelled) {
                    callback(animation)
                }
            }

            override fun onAnimationStart(animation: Animator) {
                if (PatchProxy.proxy(
                        arrayOf<Any>(animation),
                        this,
                        changeQuickRedirect,
                        false,
                        9008
                    ).isSupported
                ) {
                    return
                }
                cancelled = false
            }
        })
        this
    }
}

/**
 * Animates scaleX and scaleY through the same values, so 1f, 1.2f, 1f pulses the view up and back.
 * The property names resolve to the View setters of the same name. No duration is set here, so the
 * children keep their defaults unless the caller sets one.
 */
fun createScaleAnimatorSet(view: View, vararg values: Float): AnimatorSet {
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any>(view, values),
        null,
        changeQuickRedirect,
        true,
        9014
    )
    return if (result.isSupported) {
        result.result as AnimatorSet
    } else {
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", *values),
                ObjectAnimator.ofFloat(
                    view,
                    "scaleY",
                    *values
                )
            )
        }
    }
}
