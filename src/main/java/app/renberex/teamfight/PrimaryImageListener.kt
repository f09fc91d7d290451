/*
 * A Fresco controller listener that hides host.redResultView after its animated image has played
 * through once, or immediately if the image fails to load.
 */
package app.renberex.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.live.ktv.linkutil.PlayOnceHelper
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

class PrimaryImageListener(
  private val host: TeamFightView
) : BaseControllerListener<Any?>() {

    override fun onFinalImageSet(
      i18NString: String?,
      obj: Any?,
      animatable: Animatable?
    ) {
        // Only an animatable of type AnimatedDrawable2 is played once; any other image leaves redResultView
        // visible.
        if (animatable is AnimatedDrawable2) {
            PlayOnceHelper.playOnce(animatable) { host.redResultView.visibility = View.GONE }
        }
    }

    override fun onFailure(
      s: String?,
      throwable: Throwable?
    ) {
        // Hiding the view straight away on failure keeps the red result view from staying on
        // screen after a load error.
        host.redResultView.visibility = View.GONE
    }
}
