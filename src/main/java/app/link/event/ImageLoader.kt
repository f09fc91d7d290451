package app.link.event

import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco

/** Loads the link and PK animations (webp) into their image views, playing them once loaded. */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: HSImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }
}
