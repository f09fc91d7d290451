/*
 * Hides the consecutive-win info row when an animation ends: the end callback fetches the row as a
 * LinearLayout from the layout's cached views and sets it to GONE, so it stops taking space.
 */
package app.live.interact.linkdistribute

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkStartConsecutiveVictoryInfoLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ConsecutiveWinHideListener(private val layout: PkStartConsecutiveVictoryInfoLayout) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        // When PatchProxy reports the call as supported, the redirect has handled it and the hide
        // is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(animation), this, ConsecutiveWinHideListener.changeQuickRedirect, false, 27162).isSupported) {
            return
        }
        (layout.getCachedView(R.id.tv_consecutive_win_info) as LinearLayout).visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
