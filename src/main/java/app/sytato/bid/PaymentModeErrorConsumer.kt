/*
 * Error callback for the payment-mode update. An ApiException shows its prompt as a toast when the
 * prompt is non-empty and logs only its error code. Any other Throwable logs its message.
 */
package app.sytato.bid

import android.text.TextUtils
import app.logging.LogUtils
import app.loading.ApiException
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object PaymentModeErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 16181).isSupported) {
            return
        }
        if (t is ApiException) {
            if (!TextUtils.isEmpty(t.prompt)) {
                ToastUtils.showToast(t.prompt)
            }
            LogUtils.error("LinkBidViewModel", t.errorCode.toString())
            // The early return logs an ApiException once, by its code, and not again by its
            // message.
            return
        }
        LogUtils.error("LinkBidViewModel", t.message)
    }
}
