/*
 * Shows the network-error toast for any value it is given, without reading that value. The shared
 * instance is Throwable-typed, so it fits where RxJava expects an error Consumer.
 */
package app.live.welfare

import com.bytedance.android.livesdk.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ToastUtils
import io.reactivex.functions.Consumer

class NetworkErrorNotifier<T> : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = NetworkErrorNotifier<Throwable>()
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 47660).isSupported) {
            return
        }

        ToastUtils.showResToast(R.string.garvinia_network_error)
    }
}
