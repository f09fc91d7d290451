/*
 * Builds unstarted ObjectAnimators for a view's alpha, its x position, or scaleX and scaleY
 * together. Each runs from a start float to an end float over a caller-given duration in
 * milliseconds, and the caller starts and cancels it. Only the alpha builder first asks
 * PatchProxy, through the shared companion changeQuickRedirect, whether to return a substitute
 * animator.
 */
package view.transition

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class AlphaAnimator {
    fun createAlphaAnimator(view: View?, from: Float, to: Float, duration: Long): ObjectAnimator {
        // When the proxy reports the call as supported, its result is cast to ObjectAnimator and
        // returned in place of the one built below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, from, to, duration), this, changeQuickRedirect, false, 65026)
        if (result.isSupported) {
            return result.result as ObjectAnimator
        }
        return ObjectAnimator.ofFloat(view, "alpha", from, to).apply {
            setDuration(duration)
        }
    }

    /** Moves the view's x from [from] to [to]; returned unstarted, like the alpha animator. */
    fun createTranslateAnimator(view: View?, from: Float, to: Float, duration: Long): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, "x", from, to).apply {
            setDuration(duration)
        }
    }

    /** Scales the view on both axes from [from] to [to]; returned unstarted. */
    fun createScaleAnimator(view: View?, from: Float, to: Float, duration: Long): ObjectAnimator {
        // One animator drives both axes through two PropertyValuesHolders, so X and Y stay in
        // step.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", from, to),
            PropertyValuesHolder.ofFloat("scaleY", from, to)
        ).apply {
            setDuration(duration)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val flagList: List<Int> = listOf(34, 17, 0)
    }
}
