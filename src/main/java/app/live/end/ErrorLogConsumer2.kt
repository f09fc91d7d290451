/*
 * Error consumer that logs the throwable's message through Logger.e. Because of the !! assertion,
 * a null throwable raises a NullPointerException instead of being logged.
 */
package app.live.end

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer2 : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37699).isSupported) {
            return
        }
        Logger.e(t!!.message)
    }

}
