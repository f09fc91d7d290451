/*
 * A Fresco controller listener that hides host.blueResultView once its animated image finishes a
 * single play, or immediately when loading fails.
 */
package app.renberex.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.live.ktv.linkutil.PlayOnceHelper
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

class SecondaryImageListener(private val host: TeamFightView) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(
      id: String?,
      imageInfo: Any?,
      anim: Animatable?
    ) {
        // Only an animatable of type AnimatedDrawable2 is played once; any other image leaves blueResultView
        // visible.
        if (anim is AnimatedDrawable2) {
            PlayOnceHelper.playOnce(
                anim
            ) { host.blueResultView.visibility = View.GONE }
        }
    }

    override fun onFailure(
      id: String?,
      throwable: Throwable?
    ) {
        // On a load failure, the view is hidden at once, so the blue result view does not linger
        // after an error.
        host.blueResultView.visibility = View.GONE
    }
}
