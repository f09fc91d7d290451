/*
 * Singleton RxJava Consumer that logs a failed daily rank entrance query at info level, unless a
 * PatchProxy redirect handles the call first.
 */
package app.rank.entrance2

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(error: Throwable) {
        if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 83905).isSupported) {
            return
        }
        Logger.i("queryDailyRankEntrance: $error")
    }
}
