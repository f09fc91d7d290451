/*
 * For one user info, loads the avatar thumbnail as a bitmap and zips it with a single-item stream
 * of that info. This emits at most one (info, bitmap) pair, built by AvatarPairFunction, once the
 * bitmap arrives.
 */
package app.live.doublelike

import android.graphics.Bitmap
import app.common.image.ImageLoader
import app.live.message.UserCountInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

object AvatarBitmapMapper : Function<UserCountInfo, Observable<Pair<UserCountInfo, Bitmap>>> {
    override fun apply(detail: UserCountInfo): Observable<Pair<UserCountInfo, Bitmap>> {
        val source = Observable.just(detail)
        val avatarBitmap = ImageLoader.loadBitmap(detail.user.avatarThumb)
        return Observable.zip(
            source,
            avatarBitmap,
            AvatarPairFunction
        )
    }
}
