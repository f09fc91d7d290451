/*
 * Logs the message of an RxJava error under the tag VSAnchorInfoWidget. One shared INSTANCE serves
 * as the error callback, and nothing is logged when a PatchProxy redirect reports that it handled
 * the call.
 */
package app.live.fans.widget

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FollowErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(throwable),
                this,
                changeQuickRedirect,
                false,
                55998
            ).isSupported
        ) return
        LogUtils.error("VSAnchorInfoWidget", throwable.message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val INSTANCE = FollowErrorLogConsumer()
    }
}
