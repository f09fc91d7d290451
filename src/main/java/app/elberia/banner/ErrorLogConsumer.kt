package app.elberia.banner

import app.ui.util.LiveLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 记录 ElbeRia 数据处理失败的日志
 */
object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 35227).isSupported) {
            return
        }
        // A throwable may have no message, so the log falls back to a placeholder text.
        val message = throwable.message ?: "unknow"
        // The log line is written only when no patch has handled the LiveLogger call.
        if (!PatchProxy.proxy(arrayOf(message, "ElbeRiaBannerHandler"), null, LiveLogger.changeQuickRedirect, true, 85844).isSupported) {
            LiveLogger.logMessage("handle byte sync data failed: $message by ElbeRiaBannerHandler")
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
