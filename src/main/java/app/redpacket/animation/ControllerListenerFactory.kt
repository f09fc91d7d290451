package app.redpacket.animation

import android.graphics.drawable.Animatable
import app.redpacket.model.RedPacketBase
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

/**
 * A Fresco listener that plays the loaded animation once and then calls [onFinish] (used by
 * RedPacketIconModel, whose empty-state badge plays a "hide" or "more" animation and
 * moves on when it ends). An image that does not animate, or fails to load, finishes at once.
 */
fun createControllerListener(onFinish: () -> Unit): RedPacketBase = object : RedPacketBase() {
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        if (animatable is AnimatedDrawable2) {
            animatable.setAnimationListener(object : BaseAnimationListener() {
                override fun onAnimationRepeat(drawable: AnimatedDrawable2) {
                    drawable.stop()
                }

                override fun onAnimationStop(drawable: AnimatedDrawable2) {
                    onFinish()
                }
            })
            animatable.start()
        } else {
            onFinish()
        }
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        onFinish()
    }
}
