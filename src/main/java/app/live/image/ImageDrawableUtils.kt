package app.live.image

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import app.core.ServiceLocator
import com.bytedance.android.live.base.model.ImageModel
import java.io.File
import java.io.IOException

/**
 * Builds a drawable for an image at once, from the image loader's disk cache: animated images
 * (webp, gif) decode to an animated drawable on API 28 and up, which starts when autoPlay is set.
 */
object ImageDrawableUtils {

    /** Null when the image is not in the cache yet or does not decode. */
    @JvmStatic
    fun getDrawable(image: ImageModel, autoPlay: Boolean): Drawable? {
        val path = ServiceLocator.getService(ImageLoader::class.java)?.getUrl(image) ?: return null
        val drawable = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ImageDecoder.decodeDrawable(ImageDecoder.createSource(File(path)))
            } else {
                Drawable.createFromPath(path)
            }
        } catch (e: IOException) {
            null
        }
        if (autoPlay && drawable is Animatable) {
            drawable.start()
        }
        return drawable
    }
}
