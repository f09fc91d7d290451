/*
 * Bridge handler that sends a prop gift. It reads propID and count and, only when both are
 * positive, subscribes to IGiftService.sendGift with results observed on the main thread.
 * SuccessConsumer and ErrorConsumer answer through the companion reply, which calls
 * finishWithResult with code 1 or an error object carrying code 0. The Disposable is kept in
 * subscription so that onDestroy and release can cancel a send that is still pending.
 */
package app.gift.bridge

import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import com.bytedance.android.live.gift.IGiftService
import app.core.ServiceLocator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

/**
 * 发送礼物
 */
class SendGiftMethod : BaseHybridHandler<Any, JSONObject>() {

    override fun handle(params: Any, context: BridgeContext) {
        val propId = (params as JSONObject).optLong("propID", 0)
        val count = params.optInt("count", 0)
        // Missing keys default to 0, so absent or non-positive values skip the send, and the
        // handler then sends no reply at all.
        if (propId > 0 && count > 0) {
            val am: IGiftService = ServiceLocator.getService(IGiftService::class.java)
            subscription = am.sendGift(SendGiftParams(id = propId, sendGiftFrom = SendGiftFrom.JsbPage, isProp = true), count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SuccessConsumer(this), ErrorConsumer(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes only a live subscription, so repeated onDestroy or release calls are harmless.
        if (subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
    }


    override fun release() {
        if (subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
    }

    /**
     * Holds the pending send so onDestroy and release can stop it.
     */
    var subscription: Disposable? = null

    companion object {

        @JvmStatic
        fun reply(owner: SendGiftMethod, jsonObject: JSONObject) {
            owner.finishWithResult(jsonObject)
        }
    }
}
