/*
 * Ends the running Lottie animation through ILottieService and then finishes the call with
 * success. The argument must be a JSONObject even though nothing in it is read.
 */
package app.live.jsbridge

import com.bytedance.android.live.lottie.ILottieService
import app.core.ServiceLocator
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class LottieFinishMethod : jsbridge.permission.BaseHybridHandler<Any?, Any?>() {

    override fun handle(`object`: Any?, ctx: jsbridge.permission.BridgeContext) {
        `object` as JSONObject
        // !! throws if no ILottieService is registered, before finishWithSuccess is reached.
        ServiceLocator.getService(ILottieService::class.java)!!.finishLottieAnimation()
        finishWithSuccess()
    }

    override fun release() {
        // DO NOTHING
    }
}
