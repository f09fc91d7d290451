/*
 * Turns each animation status from ILottieService into an H5_lottieAnimationStatus event whose
 * code equals the status. When the animation ends, it calls finish on the owning
 * LottieAnimationMethod. Statuses other than 0, 1 and 2 send nothing and leave the handler
 * running.
 */
package app.live.jsbridge

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BridgeContext
import io.reactivex.functions.Consumer
import org.json.JSONObject

class LottieStatusConsumer(
    private val service: LottieAnimationMethod,
    private val callback: BridgeContext,
) : Consumer<Int> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(status: Int) {
        if (PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 72353).isSupported) {
            return
        }
        // Three PatchProxy checks run in turn, one on this consumer and two on
        // LottieAnimationMethod's redirect; if any reports isSupported, no event is sent.
        if (PatchProxy.proxy(arrayOf<Any?>(service, status, callback), null, LottieAnimationMethod.changeQuickRedirect, true, 72356).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(status, callback), service, LottieAnimationMethod.changeQuickRedirect, false, 72359).isSupported) {
            return
        }
        // 0 and 2 end the animation, 1 only reports progress
        when (status) {
            // For example, status 0 sends {"code":0} and then calls finish, while status 1 sends
            // {"code":1} and keeps the handler alive.
            0 -> {
                val data = JSONObject()
                data.put("code", 0)
                callback.sendJsEvent("H5_lottieAnimationStatus", data)
                service.finish()
            }
            1 -> {
                val data = JSONObject()
                data.put("code", 1)
                callback.sendJsEvent("H5_lottieAnimationStatus", data)
            }
            2 -> {
                val data = JSONObject()
                data.put("code", 2)
                callback.sendJsEvent("H5_lottieAnimationStatus", data)
                service.finish()
            }
        }
    }
}
