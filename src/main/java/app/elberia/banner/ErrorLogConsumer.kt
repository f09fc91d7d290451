package app.elberia.banner

import app.logging.LogUtils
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
        // The log line is written only when no patch has handled the LogUtils call.
        if (!PatchProxy.proxy(arrayOf(message, "ElbeRiaBannerHandler"), null, LogUtils.changeQuickRedirect, true, 85844).isSupported) {
            LogUtils.info("garvinia_msg", "handle byte sync data failed: $message by ElbeRiaBannerHandler")
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
