package live.media.anchor.widget

import android.view.View

class FollowAnimatorListener(private val owner: FollowImageListener) : g.j.h.a.c.c() {
    override fun b(animation: g.j.h.a.c.a) {
        // Hides the follow animation view once the animation ends so it does not stay on screen.
        owner.widget.mMediaFollowAnimator.visibility = View.GONE
    }

    override fun a(animation: g.j.h.a.c.a) {
    }

    override fun c(animation: g.j.h.a.c.a, frame: Int) {
    }
}
