/*
 * Logs each error passed to it under the "InRoomBannerManager" tag, unless a Robust patch handles
 * the call first. It holds no state, so the one shared INSTANCE can serve every subscriber.
 */
package app.banner.inroom

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class BannerErrorConsumer : Consumer<Throwable> {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = BannerErrorConsumer()

    }

    override fun accept(throwable: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 35145).isSupported) {
            LogUtils.errorThrowable("InRoomBannerManager", throwable)
        }
    }
}
