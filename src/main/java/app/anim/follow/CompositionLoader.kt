package app.anim.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.c.a.e
import g.c.a.p_2

/**
 * Callback for the async asset load; it writes to a cache shared by all animators.
 */
object CompositionLoader : p_2 {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun a(composition: e?) {
        if (PatchProxy.proxy(arrayOf(composition), this, changeQuickRedirect, false, 134320).isSupported) return


        // A null result is ignored, so an earlier cached composition is kept.
        composition?.let { FollowPeopleAnimator.cachedComposition = it }
    }
}
