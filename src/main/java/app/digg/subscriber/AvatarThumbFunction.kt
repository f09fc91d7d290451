/*
 * Turns each UserInfo into an Observable that emits the Bitmap loaded from its avatarThumb image,
 * for use as an RxJava mapping Function.
 */
package app.digg.subscriber

import app.common.image.ImageLoader
import app.user.model2.UserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.functions.Function

object AvatarThumbFunction : Function<UserInfo, Observable<Bitmap>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(info: UserInfo): Observable<Bitmap> {
        // If an installed patch reports that it handled the call, its Observable is returned
        // instead.
        val result = PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 69484)
        return if (result.isSupported) {
            result.result as Observable<Bitmap>
        } else {
            ImageLoader.loadBitmap(info.avatarThumb)
        }
    }
}
