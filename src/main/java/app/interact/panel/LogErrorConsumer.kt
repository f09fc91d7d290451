/*
 * Logs a failed query with the query_user message under the interact_emoji tag and otherwise
 * ignores the error, so a subscription using it gets no further handling.
 */
package app.interact.panel

import live.util2.LiveUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class LogErrorConsumer<T> : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 24901).isSupported) {
            return
        }
        LiveUtils.logError("query_user failed ", t, "interact_emoji")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Holds no state, so this one shared instance can serve any number of subscriptions.
         */
        @JvmField
        val INSTANCE: LogErrorConsumer<*> = LogErrorConsumer<Any?>()
    }
}
