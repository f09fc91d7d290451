package app.link.event

import android.net.Uri
import app.core.ServiceLocator
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.IGiftService
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import java.io.File

/** Loads the link and PK animations (webp) into their image views, playing them once loaded. */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: SimpleDraweeView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(url)
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .build()
    }

    @JvmStatic
    @JvmOverloads
    fun loadAsset(view: HSImageView?, assetId: Long, listener: ControllerListener<in ImageInfo>? = null) {
        if (view == null) return
        val path = ServiceLocator.getService(IGiftService::class.java)?.getAssetsManager()?.getFilePath(assetId)
        if (path.isNullOrEmpty() || !File(path).exists()) {
            listener?.onFailure(assetId.toString(), IllegalStateException("asset $assetId not downloaded"))
            return
        }
        view.controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.fromFile(File(path)))
            .setAutoPlayAnimations(true)
            .setControllerListener(listener)
            .setOldController(view.controller)
            .build()
    }
}
