/*
 * Handles a failed reservation call by showing the reserve-failure toast and logging the
 * throwable's message through Logger.e, unless a hot patch handles the call instead.
 */
package app.live.fans.widget

import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.common.util.ToastUtils

import io.reactivex.functions.Consumer

object ReserveErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun accept(throwable: Throwable) {
        if(!PatchProxy.proxy(arrayOf(throwable),this,changeQuickRedirect,false,55398).isSupported) {
            ToastUtils.showResToast(R.string.garvinia_reserve_fail)
            // Only the message is logged, without the stack trace.
            Logger.e(throwable.message)
        }
    }
}
