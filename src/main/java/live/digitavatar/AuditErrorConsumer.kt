/*
 * Logs any failure of the avatar audit-result request under the KtvDigitAvatar tag, as an RxJava
 * error consumer, and takes no other action.
 */
package live.digitavatar

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object AuditErrorConsumer : Consumer<Throwable?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable?) {
        // If an installed patch handles this call, the logging below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 16961).isSupported) {
            return
        }
        LogUtils.errorWithThrowable("KtvDigitAvatar", "getAvatarAuditResult失败", throwable)
    }
}
