/*
 * Answers a hybrid page's request to know whether the user is on a first charge and whether the
 * first-charge gift bag can be shown. handle calls RechargeApi.isFirstCharge through
 * NetworkManager, composes it with RxTransformers.applySchedulers and stores the subscription.
 * release disposes that subscription. A non-null response is turned into a JSON string of the form
 * {"code":1,"data":{"isFirstCharge":…,"isCanShowGiftBag":…}}. An error is first passed to
 * RxTransformers.errorConsumer and then reported back as a failure.
 */
package app.recharge.exchange3

import app.common.util.rx.RxTransformers
import app.live.recharge2.FirstChargeInfo
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.live.recharge.api.RechargeApi
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONException
import org.json.JSONObject

class FirstChargeQueryTask : BaseHybridHandler<Any, Any?>() {
    /**
     * Holds only the subscription from the latest handle call, so release can dispose only that
     * one.
     */
    var disposable: Disposable? = null

    override fun release() {
        // The check is needed because release can run before handle has ever set a subscription.
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun handle(params: Any, context: BridgeContext) {
        disposable =
            NetworkManager.getInstance().getService(RechargeApi::class.java)
                .isFirstCharge("").compose(RxTransformers.applySchedulers()).subscribe(
                    object : Consumer<Any?> {
                        @Throws(JSONException::class)
                        override fun accept(apiResponse: Any?) {
                            // A null response or a failed query answers the page with a failure.
                            val response = apiResponse as ApiResponse3<*>?
                            if (response != null) {
                                val resultJson = JSONObject()
                                // Both flags default to false, so a non-null response whose data
                                // is null still replies with code 1 and false for both flags.
                                var isFirstCharge = false
                                var isCanShowGiftBag = false
                                val firstChargeInfo: FirstChargeInfo? =
                                    response.data as FirstChargeInfo?
                                if (firstChargeInfo != null) {
                                    isFirstCharge = firstChargeInfo.firstCharge
                                    isCanShowGiftBag = firstChargeInfo.hasFirstChargeGift()
                                }
                                // Code 1 is written for every non-null response, whatever its data
                                // holds.
                                resultJson.put("code", 1)
                                val dataJson = JSONObject()
                                dataJson.put("isFirstCharge", isFirstCharge)
                                dataJson.put("isCanShowGiftBag", isCanShowGiftBag)
                                resultJson.put("data", dataJson)
                                finishWithResult(resultJson.toString())
                            } else {
                                finishWithFailure()
                            }
                        }
                    }, Consumer<Throwable> { throwable ->
                        RxTransformers.errorConsumer.accept(throwable)
                        // The throwable goes to the page's failure only after the shared error
                        // consumer has seen it.
                        finishWithFailure(throwable)
                    }
                )
    }
}
