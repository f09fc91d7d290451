package app.interact.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.live.ktv.linkutil.PlayOnceHelper
import g.j.f.c.d
import g.j.h.a.c.a

/**
 * Hides the red result image once its animation has played one time, or at once if loading fails,
 * so it never stays on screen.
 */
internal class AnimatedHideListener(private val holder: TeamFightView) : d<Any?>() {
    public override fun d(id: String?, throwable: Throwable?) {
        holder.redResultImage.visibility = View.GONE
    }

    public override fun e(id: String?, imageInfo: Any?, animatable: Animatable?) {
        (animatable as? a)?.let { it ->
            PlayOnceHelper.playOnce(
                it,
                { holder.redResultImage.visibility = View.GONE })
        }
    }
}
