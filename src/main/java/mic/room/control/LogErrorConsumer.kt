/*
 * Shared single instance of an error consumer that writes the throwable's message to the debug
 * logger.
 */
package mic.room.control

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class LogErrorConsumer : Consumer<Throwable?> {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
        val instance: LogErrorConsumer = LogErrorConsumer()
    }

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 81513).isSupported) return

        // A null throwable fails at the non-null assertion rather than being logged.
        Logger.d(throwable!!.message)
    }
}
