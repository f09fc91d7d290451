/*
 * Error callback for follow requests: it clears the in-flight flag, then toasts the prompt of an
 * ApiException2 or a generic follow-failed message for any other error.
 */
package app.live.profile.card

import app.loading.ApiException as ApiException2
import app.common.util.ScreenUtils2
import app.ui.toast.ToastUtils
import com.bytedance.android.livesdk.R
import io.reactivex.functions.Consumer

class FollowErrorConsumer(private val owner: FollowController) : Consumer<Any?> {
    override fun accept(o: Any?) {
        // Every error is treated as a Throwable.
        val error = o as Throwable
        owner.isFollowRequesting = false
        if (error is ApiException2) {
            ToastUtils.showText(ScreenUtils2.getContext(), error.prompt)
        } else {
            ToastUtils.showToast(ScreenUtils2.getContext(), R.string.garvinia_live_follow_failed)
        }
    }
}
