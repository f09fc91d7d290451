package app.live.sdk.core.interact.service.image

import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco

/** Shows an animated webp from a URL in an image view, playing it as soon as it is loaded. */
object WebpAnimLoader {

    @JvmStatic
    fun load(view: HSImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }
}
