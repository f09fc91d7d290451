/*
 * Animator listener that hides the view_container child of a consecutive-victory info layout when
 * the animation ends. It returns first if PatchProxy reports the call as supported.
 */
package app.live.interact.linkdistribute

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkResultConsecutiveVictoryInfoLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PkResultViewAnimatorListener(private val layout: PkResultConsecutiveVictoryInfoLayout?) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf<Any>(animation), this, changeQuickRedirect, false, 27121).isSupported) {
            return
        }
        // The layout and the cached lookup are both asserted non-null, so a null layout or a
        // missing view_container throws at animation end.
        val constraintLayout = layout!!.findCachedView(R.id.view_container)
        constraintLayout!!.visibility = View.GONE
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
