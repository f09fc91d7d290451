/*
 * Makes the seek bar visible when its fade-in starts, which TitleUpdater plays after the title
 * fades out for an empty title; nothing happens at the end, so the bar stays visible.
 */
package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.common.util.setVisibilityVisible
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeekBarShowListener internal constructor(private val panel: ThumbProcessViewHolder) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        val proxy =
            PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 52562)
        if (proxy.isSupported) {
            return
        }

        super.onAnimationStart(animation)
        panel.seekBar?.setVisibilityVisible()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
