/*
 * Turns the talking effect on a seat image on or off by swapping its Fresco controller.
 */
package app.renberex.shortvideo.linker

import android.net.Uri
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco

object TalkEffectHelper {
    fun setTalkEffect(view: HSImageView, show: Boolean) {
        if (show) {
            val effectUrl = "https://static.example/obj/live-android/ktv_seat_talk_effect.webp"
            // Passing the old controller lets Fresco reuse it for the new request. Auto-play
            // starts the animated image as soon as it has loaded.
            val controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(effectUrl))
                .setOldController(view.controller)
                .setAutoPlayAnimations(true)
                .build()
            view.controller = controller
        } else {
            // A null controller detaches the image, so nothing is drawn in the view.
            view.controller = null
        }
    }
}
