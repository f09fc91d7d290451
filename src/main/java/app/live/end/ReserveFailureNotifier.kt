/*
 * Handles reservation errors the same way as ReserveFailureHandler. The reserve-failed toast
 * appears before the message is logged, and a null throwable throws at the !! assertion after the
 * toast.
 */
package app.live.end

import app.common.util.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ReserveFailureNotifier : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable?) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37703).isSupported) {
            return
        }
        ToastUtils.showResToast(R.string.garvinia_reserve_fail)
        Logger.e(t!!.message)
    }

}
