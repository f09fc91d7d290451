/*
 * Error callback for starting the brave-vel mic bid: an ApiException with a non-empty prompt is
 * shown as a toast, and every error of any type is then logged with its message.
 */
package app.sytato.bid

import android.text.TextUtils
import app.logging.LogUtils
import app.loading.ApiException
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object StartBidErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 16177).isSupported) {
            return
        }
        // Non-API errors and empty prompts show the user nothing; only the log line below records
        // them.
        if (t is ApiException && !TextUtils.isEmpty(t.prompt)) {
            ToastUtils.showToast(t.prompt)
        }
        LogUtils.error("LinkBidViewModel", "startBidBraveVelMic error, ${t.message}")
    }
}
