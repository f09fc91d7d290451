/*
 * Shows the prompt of an ApiException as a toast when it reaches this Rx consumer. Any other
 * throwable, or an ApiException whose prompt is null or empty, shows nothing. When
 * PatchProxy.proxy reports isSupported, the body is skipped. The companion holds one shared
 * instance.
 */
package app.live.profile.card

import android.text.TextUtils
import app.common.util.ToastUtils
import app.loading.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorPromptConsumer<T> : Consumer<Any?> {
    override fun accept(o: Any?) {
        val throwable = o as Throwable?
        if (!PatchProxy.proxy(arrayOf<Any?>(throwable) as Array<Any?>, this, changeQuickRedirect, false, 40021).isSupported) {
            if (throwable is ApiException) {
                val apiException = throwable as ApiException
                if (!TextUtils.isEmpty(apiException.prompt)) {
                    ToastUtils.showToast(apiException.prompt)
                }
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        val instance = ErrorPromptConsumer<Any>()
    }
}
