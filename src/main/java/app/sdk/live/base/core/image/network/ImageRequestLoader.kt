package app.sdk.live.base.core.image.network

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Loads an image request through the image pipeline into its disk cache, so the pipeline's request
 * listeners (the image network monitor) see the request (LiveMiscService.monitorImageNetwork).
 */
class ImageRequestLoader {
    fun load(builder: ImageRequestBuilder) {
        Fresco.getImagePipeline().prefetchToDiskCache(builder.build(), null)
    }
}
