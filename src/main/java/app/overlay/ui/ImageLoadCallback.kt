/*
 * Callback contract with two separate results: a loaded ImageModel or a ready Drawable, each
 * delivered through its own method.
 */
package app.overlay.ui

import android.graphics.drawable.Drawable
import com.bytedance.android.live.base.model.ImageModel

interface ImageLoadCallback {
    fun onImageModelLoaded(imageModel: ImageModel)

    fun onDrawableLoaded(drawable: Drawable)
}
