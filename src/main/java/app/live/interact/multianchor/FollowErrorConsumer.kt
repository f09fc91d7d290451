/*
 * Handles a failed follow request by printing the error and toasting a message. An ApiException
 * with a non-empty prompt shows that prompt; any other error, or an empty prompt, shows the
 * generic follow-failure string.
 */
package app.live.interact.multianchor

import app.loading.ApiException as ApiException2
import app.ui.toast.ToastUtils
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FollowErrorConsumer<T>(val presenter: AnchorWindowView) : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        // t must be a Throwable, or this cast throws ClassCastException before the patch check.
        val error = t as Throwable
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 18988).isSupported) {
            return
        }
        error.printStackTrace()
        val apiEx: ApiException2? = if (error is ApiException2) error else null
        if (apiEx != null && !apiEx.prompt.isNullOrEmpty()) {
            ToastUtils.showText(presenter.context, apiEx.prompt)
        } else {
            ToastUtils.showToast(presenter.context, R.string.garvinia_live_follow_failed)
        }
    }
}
