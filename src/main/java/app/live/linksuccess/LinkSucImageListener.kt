package app.live.linksuccess

import android.graphics.drawable.Animatable
import com.bytedance.android.live.renberex.chatroom.chatroom.ui.LinkSucAnimationView
import g.j.f.c.d
import g.j.h.a.c.a
import g.j.h.a.c.c

class LinkSucImageListener(val view: LinkSucAnimationView) : d<Any>() {
    override fun e(id: String, imageInfo: Any?, animatable: Animatable?) {
        if (animatable !is a) {
            return
        }
        // The frame listener is set only on an animated image of type a; for any other image this
        // method returns without showing the avatar or the name.
        animatable.K = object : c() {
            var lastIndex = -1

            override fun b(drawable: a) {
                view.animateAvatarIn()
                view.showName()
            }

            override fun c(drawable: a, index: Int) {
                // stop once the frame index wraps around
                if (index < lastIndex) {
                    animatable?.stop()
                }
                lastIndex = index
            }

        }
    }
}
