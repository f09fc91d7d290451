package app.live.interact.linkdistribute

import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.j.h.a.c.a
import g.j.h.a.c.c

/**
 * Hides and detaches the animation view on GuestLinkAudioView once the last frame has played, so a
 * later setEffectUrl call sees it as GONE and can start it again.
 */
class AnimationFinishCallback(private val host: GuestLinkAudioView) : c() {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun c(drawable: a, i: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    drawable,
                    Integer.valueOf(i)
                ), this, changeQuickRedirect, false, 26888
            ).isSupported
        ) {
            return
        }
        // drawable.c() is used as a frame count: with 30 frames, only index 29 ends the run.
        if (i == drawable.c() - 1) {
            host.findCachedView<HSImageView>(R.id.garvinia_animationView)?.visibility = View.GONE
            // Clearing the controller stops the finished drawable from staying attached to the
            // view.
            host.findCachedView<HSImageView>(R.id.garvinia_animationView)?.controller = null
        }
    }
}
