/*
 * Receives the result of a Lottie asset load and stores it in FollowPeopleAnimator's shared cache,
 * so later calls can reuse it.
 */
package app.anim.follow

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

object CompositionLoader : LottieListener<LottieComposition> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onResult(composition: LottieComposition?) {
        if (PatchProxy.proxy(arrayOf(composition), this, changeQuickRedirect, false, 134320).isSupported) return


        // A null result leaves any composition cached earlier unchanged.
        composition?.let { FollowPeopleAnimator.cachedComposition = it }
    }
}
