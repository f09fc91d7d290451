/*
 * Logs each Throwable it receives at error level with a fixed toolbar-predictor prefix and serves
 * as the error callback for the login subscription in ToolbarPredictorBehavior, unless PatchProxy
 * takes over the call.
 */
package app.predictor.toolbar

import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(th: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(th), this, changeQuickRedirect, false, 61108).isSupported) {
            Logger.e("ToolbarPredictorTempAreaBehavior : $th")
        }
    }
}
