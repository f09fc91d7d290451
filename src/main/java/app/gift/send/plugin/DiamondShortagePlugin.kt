/*
 * Handles a failed gift-send API call by working out how many diamonds the user lacks for the gift
 * plus its buff cost. If an exchange is possible for that shortfall, it opens an exchange dialog
 * and holds the pipeline. DiamondExchangeCallback later continues the chain through nextPlugin.
 */
package app.gift.send.plugin

import app.core.ServiceManager
import app.gift.helper.getGiftBuffInfo
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import g.a.a.b.m0.exchange.ExchangeType
import app.recharge.contract.LoadListener
import app.recharge.contract.RechargeCenter
import app.live.recharge.ExchangeHelper
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livehostapi.foundation.IHostApp

/**
 * 钻石不足 兑换拦截器
 */
internal class DiamondShortagePlugin : BaseGiftInterceptor() {

    override fun resume(
        context: PluginContext,
        response: PluginResponse,
        handlers: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        if (response is PluginResponse.Intercept.Failure.ApiFailed) {
            // With no gift info on the executor, the failure is turned into Pass instead of being
            // returned.
            val giftInfo =
                context.executor.giftInfo ?: return PluginResponse.Pass
            val giftId = giftInfo.giftId
            val buffInfo =
                getGiftBuffInfo(context.state.buffLevel, giftId)
            val buffDiamondCount = buffInfo?.buffDiamondCount ?: 0L
            val totalCost = giftInfo.diamondCount + buffDiamondCount
            val rechargeCenter: RechargeCenter =
                ServiceManager.getService(IRechargeService::class.java).rechargeCenter()
            // Example: a gift of 100 plus a buff of 20 against 90 available gives a lack of 30.
            // Enough diamonds gives zero or less, which is left for isExchangeAvailable to judge.
            val lack = totalCost - rechargeCenter.availableDiamonds
            if (ExchangeHelper.isExchangeAvailable(lack)) {
                ServiceManager.getService(IRechargeService::class.java).showExchangeDialogWithCallBack(
                    ServiceManager.getService(IHostApp::class.java).topActivity,
                    ExchangeType.EXCHANGE_TYPE_GIFT,
                    giftInfo.giftImage,
                    lack,
                    DiamondExchangeCallback(nextPlugin, context, response)
                )
                // Hold leaves the chain waiting until the callback calls nextPlugin.
                return PluginResponse.Hold
            }
        }
        return response
    }

    private class DiamondExchangeCallback(
        private val nextPlugin: (PluginResponse) -> Unit,
        private val context: PluginContext,
        private val response: PluginResponse
    ) : LoadListener {
        override fun onError(e: Throwable) {
            // A retryable error calls nothing, so the chain stays held. Other errors pass on the
            // original failure.
            if (!ExchangeHelper.isRetryableError(e)) {
                nextPlugin.invoke(response)
            }
        }

        override fun onSuccess() {
            nextPlugin.invoke(response)
        }

        /**
         * This call is independent of onSuccess and onError: it sends SkipToIdle and then resolves
         * the context with code 1.
         */
        override fun onComplete() {
            nextPlugin.invoke(PluginResponse.Intercept.SkipToIdle)
            context.resolveCode(1)
        }
    }
}
