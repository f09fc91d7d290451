/*
 * Animator listener that sets the lyrics view to GONE when an animation ends. IconClickHandler
 * attaches it to the slide-out animation so the view vanishes only after it has moved off to the
 * side.
 */
package app.ktv.anchor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideOnAnimationEndListener(val lyricsView: KtvAudienceLyricsDisplayView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 76289).isSupported) {
            return
        }
        super.onAnimationEnd(animation)
        // The animator also reports an end when it is cancelled, so a cancelled slide-out hides
        // the view as well.
        lyricsView.visibility = View.GONE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
