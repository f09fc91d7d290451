/*
 * Hides and clears the animation view of a GuestLinkAudioView once a Fresco animated image reaches
 * its last frame; GuestLinkAudioView.playAnimation attaches it to each animated drawable it loads.
 */
package app.live.interact.linkdistribute

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class AnimationFinishCallback(private val host: GuestLinkAudioView) : BaseAnimationListener() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationFrame(drawable: AnimatedDrawable2, i: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    drawable,
                    Integer.valueOf(i)
                ), this, changeQuickRedirect, false, 26888
            ).isSupported
        ) {
            return
        }
        // Frame indexes start at zero, so with frameCount 30 this runs on frame 29. Setting the
        // view to GONE is what lets setEffectUrl play again, and a null controller drops the
        // finished image.
        if (i == drawable.frameCount - 1) {
            host.findCachedView<HSImageView>(R.id.garvinia_animationView)?.visibility = View.GONE
            host.findCachedView<HSImageView>(R.id.garvinia_animationView)?.controller = null
        }
    }
}
