package app.digg.subscriber

import app.common.image.ImageLoader
import app.user.model2.UserInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Loads the user's avatar thumbnail as a bitmap stream.
 */
object AvatarThumbFunction : Function<UserInfo, Observable<*>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(info: UserInfo): Observable<*> {
        val result = PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 69484)
        return if (result.isSupported) {
            result.result as Observable<*>
        } else {
            ImageLoader.loadBitmap(info.avatarThumb)
        }
    }
}
