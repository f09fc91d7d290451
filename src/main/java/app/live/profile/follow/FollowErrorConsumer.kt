/*
 * Error handler of the follow stream. It clears isFollowRequesting so another follow can start,
 * then shows the server's prompt for an ApiException or a generic follow failure text for any
 * other error.
 */
package app.live.profile.follow

import app.common.util.ResUtil
import app.loading.ApiException
import app.ui.toast.ToastUtils
import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FollowErrorConsumer<T>(val controller: FollowController) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 52979).isSupported) {
            return
        }
        controller.isFollowRequesting = false
        // The Consumer is generic, so the value is cast back to Throwable before its type is
        // checked.
        val e = t as Throwable?
        if (e is ApiException) {
            ToastUtils.showText(ResUtil.context, e.prompt)
        } else {
            ToastUtils.showToast(ResUtil.context, R.string.garvinia_live_follow_failed)
        }
    }
}
