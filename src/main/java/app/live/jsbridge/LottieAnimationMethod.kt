/*
 * Starts a Lottie animation when the bridge calls handle: it reads assetId and autoFinish from the
 * JSON params, asks the ILottieService from ServiceLocator to start it, and passes each result, on
 * the main thread, to status and error consumers that hold the bridge callback. handle, onDestroy
 * and release all use the one animationSubscription field, and teardown disposes it so the
 * callback is no longer called.
 */
package app.live.jsbridge

import com.bytedance.android.live.lottie.ILottieService
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.core.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class LottieAnimationMethod  : BaseHybridHandler<JSONObject, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var animationSubscription: Disposable? = null

    override fun handle(params: JSONObject, callback: BridgeContext) {
        // If the patch redirect reports the call as handled, the method returns without doing its
        // own work.
        if (PatchProxy.proxy(arrayOf(params, callback), this, changeQuickRedirect, false, 72358).isSupported) {
            return
        }

        // Missing keys fall back to asset 0 and no auto-finish.
        val assetId = params.optLong("assetId", 0)
        val autoFinish = params.optBoolean("autoFinish", false)
        // A second call disposes the old subscription before replacing it.
        animationSubscription?.dispose()
        animationSubscription = ServiceLocator.getService(ILottieService::class.java).tryStartLottieAnimation(assetId, autoFinish)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(LottieStatusConsumer(this, callback), LottieErrorConsumer(this, callback))
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 72357).isSupported) {
            return
        }
        super.onDestroy()
        // The super teardown runs first, and then an active subscription is disposed.
        if (animationSubscription != null && !animationSubscription!!.isDisposed) {
            animationSubscription!!.dispose()
        }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 72355).isSupported) {
            return
        }
        // Same disposal as onDestroy, without calling the super teardown.
        if (animationSubscription != null && !animationSubscription!!.isDisposed) {
            animationSubscription!!.dispose()
        }
    }
}
