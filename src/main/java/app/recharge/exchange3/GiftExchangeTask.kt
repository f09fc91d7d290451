/*
 * Starts a gift exchange from a hybrid page. handle reads ExchangeParams, builds an optional
 * ImageModel from topImage and maps the type string to an ExchangeType. It then calls sync on the
 * recharge center and subscribes to the first wallet emission. That emission goes to
 * ExchangeWalletConsumer, and errors go to ErrorConsumer. sendResult lets those consumers finish
 * this task with an ExchangeResult. onDestroy and release both dispose the stored subscription if
 * it is still live.
 */
package app.recharge.exchange3

import app.common.util.rx.RxTransformers
import app.core.ServiceManager
import app.loading.ApiException as ApiException2
import g.a.a.b.m0.exchange.ExchangeType
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.recharge.IRechargeService
import com.google.gson.annotations.SerializedName
import io.reactivex.disposables.Disposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class GiftExchangeTask : BaseHybridHandler<Any, Any?>() {

    var disposable: Disposable? = null

    class ExchangeParams {
        /**
         * The JSON keys diamond, type and topImage fill these fields, and every field stays null
         * when its key is absent.
         */
        @SerializedName("diamond")
        var diamondCount: Long? = null

        @SerializedName("type")
        var exchangeType: String? = null

        @SerializedName("topImage")
        var topImage: String? = null
    }

    /**
     * result holds the given code as text unless th is an ApiException2. For example,
     * ExchangeResult(1) gives "1", while an ApiException2 with errorCode 50 gives "50".
     */
    class ExchangeResult(result: Int, th: Throwable? = null as Throwable?) {
        @SerializedName("result")
        var result: String = result.toString()

        init {
            if (th is ApiException2) {
                this.result = th.errorCode.toString()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same disposal as release, so a wallet emission that comes after destruction finishes
        // nothing.
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    override fun release() {
        if (disposable != null && !disposable!!.isDisposed()) {
            disposable!!.dispose()
        }
    }

    companion object {
        /**
         * Passes exchangeResult, which may be null, straight to finishWithResult on the given
         * task.
         */
        fun sendResult(giftExchangeTask: GiftExchangeTask, exchangeResult: ExchangeResult?) {
            giftExchangeTask.finishWithResult(exchangeResult)
        }
    }

    override fun handle(params: Any, context: BridgeContext) {
        // Throws ClassCastException when the bridge passes anything other than ExchangeParams.
        val exchangeParams = params as ExchangeParams
        val topImage = exchangeParams.topImage
        var imageModel: ImageModel? = null
        // A null or blank topImage leaves imageModel null for the consumer.
        if (!topImage.isNullOrBlank()) {
            imageModel = ImageModel()
            imageModel.urls = ArrayList()
            imageModel.urls.add(topImage)
        }
        val str = exchangeParams.exchangeType
        // Any unlisted value maps to EXCHANGE_TYPE_GIFT, for example null, "0" or "6".
        val exchangeType: ExchangeType = when (str) {
            "1" -> ExchangeType.EXCHANGE_TYPE_FANS
            "2" -> ExchangeType.EXCHANGE_TYPE_RED_PACKET
            "3" -> ExchangeType.EXCHANGE_TYPE_LOTTERY
            "4" -> ExchangeType.EXCHANGE_TYPE_FANS_SEND_GIFT
            "5" -> ExchangeType.EXCHANGE_TYPE_LOTTERY_JOIN_FANS
            else -> ExchangeType.EXCHANGE_TYPE_GIFT
        }
        // sync is called before the wallet subscription below is made.
        ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
            .sync()
        // Only the first wallet emission runs the consumer, so one request replies once.
        disposable = ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
            .observeWallet()
            .take(1)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                ExchangeWalletConsumer(
                    this,
                    exchangeParams,
                    context,
                    exchangeType,
                    imageModel
                ), ErrorConsumer(this)
            )
    }
}
