package app.common.util

import android.content.Context
import android.widget.ImageView
import app.common.util.request.LoadRequest
import com.bytedance.android.live.base.model.ImageModel
import com.facebook.drawee.controller.ControllerListener
import com.facebook.imagepipeline.image.ImageInfo

/**
 * Describes one image to show (a url, or the urls of an ImageModel, tried in order), with its
 * scale type, failure image and controller listener; build() gives the LoadRequest that shows it
 * in a view, or null when there is nothing to load.
 */
class ImageRequestBuilder(val context: Context) {
    var url: String? = null
    var imageModel: ImageModel? = null
    var controllerListener: ControllerListener<ImageInfo>? = null
    private var scale: ImageView.ScaleType? = null
    private var errorRes: Int = 0

    fun load(url: String?): ImageRequestBuilder {
        this.url = url
        return this
    }

    fun scaleType(scaleType: ImageView.ScaleType?): ImageRequestBuilder {
        this.scale = scaleType
        return this
    }

    fun error(resId: Int): ImageRequestBuilder {
        this.errorRes = resId
        return this
    }

    fun build(): LoadRequest? {
        val urls = ArrayList<String>()
        url?.takeIf { it.isNotEmpty() }?.let { urls.add(it) }
        urls.addAll(ImageLoader2.getImageSource(imageModel))
        if (urls.isEmpty()) {
            return null
        }
        val request = LoadRequest.with(context).load(urls).error(errorRes)
        scale?.let { request.scaleType(it) }
        request.imageModel = imageModel
        request.listener = controllerListener
        return request
    }

    fun into(view: ImageView?) {
        build()?.into(view)
    }

    companion object {

        @JvmStatic
        fun with(context: Context): ImageRequestBuilder = ImageRequestBuilder(context)
    }
}
