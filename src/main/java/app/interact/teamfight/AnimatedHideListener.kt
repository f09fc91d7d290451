/*
 * Hides the red result image once its animation ends or fails to load. When the loaded image is an
 * AnimatedDrawable2, the hide runs as the PlayOnceHelper.playOnce callback. Any other image leaves
 * the view visible.
 */
package app.interact.teamfight

import android.graphics.drawable.Animatable
import android.view.View
import app.live.ktv.linkutil.PlayOnceHelper
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

internal class AnimatedHideListener(private val holder: TeamFightView) : BaseControllerListener<Any?>() {
    public override fun onFailure(id: String?, throwable: Throwable?) {
        holder.redResultImage.visibility = View.GONE
    }

    public override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        (animatable as? AnimatedDrawable2)?.let { it ->
            PlayOnceHelper.playOnce(
                it,
                { holder.redResultImage.visibility = View.GONE })
        }
    }
}
