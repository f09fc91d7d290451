/*
 * Handles failures of the game-invite request. When the error is an ApiException with a non-empty
 * prompt, that prompt is shown as a toast; any other throwable, or an empty prompt, is dropped
 * without feedback.
 */
package app.live.jsbridge.hooks

import android.text.TextUtils
import app.common.util.ToastUtils
import app.loading.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object InviteErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // When a loaded patch takes over this call, isSupported is true and the original body is
        // skipped.
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 72552).isSupported) {
            return
        }
        if (throwable is ApiException) {
            val e = throwable as ApiException
            if (!TextUtils.isEmpty(e.getPrompt())) {
                ToastUtils.showToast(e.getPrompt())
            }
        }
    }
}
