/*
 * Brackets the title fade-out for an empty title: the thumb title is made visible as the fade
 * starts, and when it ends both the title and the hot label are set gone.
 */
package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleFadeOutListener(
    private val panel: ThumbProcessViewHolder, private val title: String?
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val proxy =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52564)
        if (proxy.isSupported) {
            return
        }

        super.onAnimationStart(animation)
        panel.thumbTitle?.setVisibilityVisible()
    }

    override fun onAnimationEnd(animation: Animator) {
        val proxy =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52565)
        if (proxy.isSupported) {
            return
        }

        panel.thumbTitle?.apply {
            // The stored title is written before hiding; from TitleUpdater's empty-title branch it
            // is the empty string, so the label is cleared as well as hidden.
            text = title
            setVisibilityGone()
        }

        panel.hotLabel?.apply {
            setVisibilityGone()
        }
        super.onAnimationEnd(animation)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
