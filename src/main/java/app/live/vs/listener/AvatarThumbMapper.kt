/*
 * Maps a UserInfo to an Observable that loads the user's avatarThumb as a bitmap. It is a
 * stateless RxJava Function whose result is another Observable, so one shared INSTANCE is enough.
 */
package app.live.vs.listener

import android.graphics.Bitmap
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.user.model2.UserInfo
import app.common.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.functions.Function

class AvatarThumbMapper<T, R> : Function<UserInfo, Observable<Bitmap?>?> {

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        public val INSTANCE: AvatarThumbMapper<*, *> = AvatarThumbMapper<UserInfo, Bitmap>()
    }

    override fun apply(userInfo: UserInfo): Observable<Bitmap?>? {
        // If a Robust patch is registered for this method, its result is returned in place of the
        // loader call below.
        val arrayOf = PatchProxy.proxy(arrayOf<Any?>(userInfo), this, changeQuickRedirect, false, 54851)
        if (arrayOf.isSupported) {
            return arrayOf.result as Observable<Bitmap?>?
        }
        return ImageLoader.loadBitmap(userInfo.avatarThumb)
    }
}
