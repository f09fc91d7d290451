/*
 * Brackets the seek bar fade-out that TitleUpdater plays before revealing a non-empty title. When
 * the fade starts the bar may be made visible so the fade can be seen, and when it ends the bar is
 * set gone.
 */
package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeekBarHideListener internal constructor(private val panel: ThumbProcessViewHolder) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val proxy =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52567)
        if (proxy.isSupported) {
            return
        }

        super.onAnimationStart(animation)
        // TitleUpdater sets cachedVideoId to title_empty or title_not_empty; the bar is forced
        // visible for any value except title_not_empty, so with title_empty the bar is shown and
        // then fades.
        if (panel.cachedVideoId != "title_not_empty") {
            panel.seekBar?.setVisibilityVisible()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val proxy =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52568)
        if (proxy.isSupported) {
            return
        }

        panel.seekBar?.apply {
            setVisibilityGone()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
