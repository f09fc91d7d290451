/*
 * Loads a bitmap Observable for an ImageModel fixed at construction. When no patch applies, apply
 * ignores its argument and loads the stored model, so the incoming value only triggers the load.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImageModelMapper<T, R>(
    @JvmField val model: ImageModel
) : Function<ImageModel, Observable<Bitmap?>?> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun apply(imageModel: ImageModel): Observable<Bitmap?>? {
        // A registered Robust patch supplies the Observable instead of the loader.
        val arrayOf = PatchProxy.proxy(arrayOf<Any?>(imageModel), this, changeQuickRedirect, false, 54849)
        if (arrayOf.isSupported) {
            return arrayOf.result as Observable<Bitmap?>?
        }
        return ImageLoader.loadBitmap(this.model)
    }
}
