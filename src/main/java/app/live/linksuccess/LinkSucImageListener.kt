package app.live.linksuccess

import android.graphics.drawable.Animatable
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener

class LinkSucImageListener(val view: LinkSucAnimationView) : BaseControllerListener<Any>() {
    override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable !is AnimatedDrawable2) {
            return
        }
        // The frame listener is set only on an animated image of type AnimatedDrawable2; for any other image this
        // method returns without showing the avatar or the name.
        animatable.setAnimationListener(object : BaseAnimationListener() {
            var lastIndex = -1

            override fun onAnimationStop(drawable: AnimatedDrawable2) {
                view.animateAvatarIn()
                view.showName()
            }

            override fun onAnimationFrame(drawable: AnimatedDrawable2, index: Int) {
                // stop once the frame index wraps around
                if (index < lastIndex) {
                    animatable?.stop()
                }
                lastIndex = index
            }

        })
    }
}
