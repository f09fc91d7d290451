/*
 * Shows the reserve-failure toast and logs the error message for a failed reservation call. The
 * body does the same as ReserveErrorConsumer, with an early return on a supported patch in place
 * of a nested if.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ToastUtils

import io.reactivex.functions.Consumer

object ReserveErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 55400).isSupported) {
            return
        }
        ToastUtils.showResToast(R.string.garvinia_reserve_fail)
        Logger.e(throwable.message)
    }
}
