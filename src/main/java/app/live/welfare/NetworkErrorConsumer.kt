/*
 * Ignores the value it receives and only shows the network-error toast. The shared instance is
 * typed for Throwable, so it fits where RxJava expects an error Consumer.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class NetworkErrorConsumer<T> : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = NetworkErrorConsumer<Throwable>()
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 47658).isSupported) {
            return
        }

        ToastUtils.showResToast(R.string.garvinia_network_error)
    }
}
