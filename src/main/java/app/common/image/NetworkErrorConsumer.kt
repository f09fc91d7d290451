/*
 * An RxJava error consumer that turns a Throwable into a toast. For an ApiException it shows that
 * exception's own prompt, and for anything else a generic network-error string resource. The class
 * is open, and a shared DEFAULT instance is kept for subscribers.
 */
package app.common.image

import app.common.util.ToastUtils
import app.loading.ApiException as ApiException2
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 通用网络异常统一提示（toast）。
 */
open class NetworkErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 44238).isSupported) {
            return
        }
        // Any other throwable, including null, falls through to the generic resource message.
        if (throwable is ApiException2) {
            ToastUtils.showToast(throwable.getPrompt())
        } else {
            ToastUtils.showResToast(R.string.garvinia_network_error)
        }
    }


    companion object {
        /**
         * This is a shared instance; accept reads no instance state, so one object serves all
         * callers.
         */
        @JvmField
        val DEFAULT: Consumer<Throwable> = NetworkErrorConsumer()
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
