/*
 * Bridge handler that turns a page request into a diamond purchase order. It builds a logging map
 * from the params and picks the first customized tier whose range holds the requested price,
 * recomputing that tier's amounts. Failing that, it uses the supplied non-custom deal. The chosen
 * deal becomes a ChargeDeal that goes to the host wallet with a DiamondOrderCallback. No usable
 * deal, or a context that is not an Activity, ends the call through finishWithFailure instead.
 */
package app.recharge.exchange3

import android.app.Activity
import app.core.ServiceManager
import app.live.recharge.ChargeDealFactory
import app.live.recharge2.ChargeDeal
import app.live.recharge2.CustomDeal
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livehostapi.business.IHostWallet
import com.bytedance.common.utility.collection.CollectionUtils
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

class CustomDiamondTask : BaseHybridHandler<Any, Any>() {

    override fun handle(params: Any, context: BridgeContext) {
        // The cast throws ClassCastException if the bridge delivers another type; past it, params
        // is smart-cast to Param.
        params as Param
        val customizedDiamondData = params.diamondData

        val extra0 = hashMapOf<String, String>()
        extra0["previous_gift_id"] = params.previousGiftId.toString()
        extra0["previous_gift_money"] = params.previousGiftMoney.toString()
        extra0["previous_pay_money"] = params.previousPayMoney.toString()
        extra0["money_diff"] = params.moneyDiff.toString()
        extra0["previous_gift_type"] = params.previousGiftType
        extra0["recommend_package"] = params.recommendPackage.toString()
        extra0["is_recommend_package"] = params.isRecommendPackage.toString()
        extra0["event_module"] = params.eventModule

        // putAll runs after the defaults above, so caller-supplied keys with the same name replace
        // them.
        params.extra?.let {
            extra0.putAll(it)
        }

        // Stays 0 when diamond_data is absent, so tier matching then looks for a range containing
        // 0.
        var payment = 0
        if (customizedDiamondData != null) {
            payment = customizedDiamondData.price
        }

        var targetDiamond: ChargeDeal? = null
        if (!CollectionUtils.isEmpty(params.customizedDiamonds)) {
            for (c in params.customizedDiamonds!!) {
                // The range is inclusive at both ends: a tier from 100 to 500 matches payments of
                // 100 and 500. The break keeps the first match, so list order decides between
                // overlapping tiers.
                if (payment in c.startTime..c.endTime) {
                    targetDiamond = c
                    break
                }
            }
        }

        var targetCustomize = (targetDiamond as? CustomDeal)
        if (targetCustomize != null) {
            targetCustomize.customPrice = payment
            targetCustomize.price = payment
            // toInt truncates toward zero, so a fractional ratio loses its remainder; totalDiamond
            // then adds the tier's reward diamonds.
            targetCustomize.diamondCount =
                (targetCustomize.diamondRatio * payment).toInt()
            targetCustomize.totalDiamond =
                targetCustomize.diamondCount + targetCustomize.rewardDiamondCount
        } else if (customizedDiamondData != null && !customizedDiamondData.isCustomizedDiamond) {//不是自定义充值
            targetDiamond = customizedDiamondData
        } else {//没有匹配的档位，且为自定义充值或没有 diamond_data
            showFallback()
            return
        }
        // The !! cannot fail here, because both branches that reach this line assign
        // targetDiamond. The deal is built before the Activity check.
        val d = ChargeDealFactory.createChargeDeal(params.roomId, params.requestPage, 0, targetDiamond!!, params.chargeScene, params.chargeReason, extra0)
        val h1 = DiamondOrderCallback(this, targetDiamond)
        val cxt = context.context
        // createOrderAndPay is given the context as an Activity, so any other context ends the
        // call with a failure.
        if (cxt !is Activity) {
            showFallback()
            return
        }
        // The log fields are set only on a non-null deal, but d is still passed to
        // createOrderAndPay either way.
        if (d != null) {
            d.liveType = ServiceManager.getService<IInteractService>(IInteractService::class.java).liveTypeForLog
        }
        if (d != null) {
            d.functionType = ServiceManager.getService<IInteractService>(IInteractService::class.java).functionTypeForLog
        }
        ServiceManager.getService<IHostWallet>(IHostWallet::class.java).createOrderAndPay(cxt, d, h1)
    }

    override fun release() {

    }

    private fun showFallback() {
        finishWithFailure()
    }

    /**
     * Request fields, mapped from the page's JSON by their SerializedName keys.
     */
    data class Param(
        @SerializedName("diamond_data")
        val diamondData: ChargeDeal? = null,
        @SerializedName("customized_diamonds")
        val customizedDiamonds: List<CustomDeal>? = null,
        @SerializedName("room_id")
        val roomId: Long = 0,
        @SerializedName("request_page")
        val requestPage: String = "",
        @SerializedName("charge_reason")
        val chargeReason: String = "",
        @SerializedName("charge_scene")
        val chargeScene: String = "",
        @SerializedName("extra")
        val extra: Map<String, String>? = null,
        @SerializedName("previous_gift_id")
        val previousGiftId: Long = 0,
        @SerializedName("previous_gift_money")
        val previousGiftMoney: Long = 0,
        @SerializedName("previous_pay_money")
        val previousPayMoney: Long = 0,
        @SerializedName("money_diff")
        val moneyDiff: Long = 0,
        @SerializedName("previous_gift_type")
        val previousGiftType: String = "" ,
        @SerializedName("recommend_package")
        val recommendPackage: Int = 0 ,
        @SerializedName("is_recommend_package")
        val isRecommendPackage: Boolean = true ,
        @SerializedName("event_module")
        val eventModule: String = "recommend",
    )

}
