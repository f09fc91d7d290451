/*
 * Loads a Bitmap for an ImageModel as an Observable, to be used as an RxJava mapping step.
 */
package app.digg.subscriber

import app.common.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.functions.Function

class ImageLoadFunction(@JvmField val model: ImageModel) : Function<ImageModel, Observable<Bitmap>> {

    override fun apply(source: ImageModel): Observable<Bitmap> {
        val result = PatchProxy.proxy(arrayOf<Any?>(source), this, changeQuickRedirect, false, 69482)
        return if (result.isSupported) {
            result.result as Observable<Bitmap>
        } else {
            // Every call loads the ImageModel given at construction, whatever item is emitted
            // upstream.
            ImageLoader.loadBitmap(model)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
