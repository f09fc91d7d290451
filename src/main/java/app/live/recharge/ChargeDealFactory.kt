/*
 * Turns a chosen ChargeDeal and the room, page, scene and payment options into a built
 * DetailChargeDeal. It also copies a WalletPayResult's status code, message and extra into the
 * panel's PayResult. createChargeDeal copies every argument into one DetailChargeDealFields and
 * builds it once at the end. Only the diamond id, the charge reason and the custom price go
 * through a condition.
 */
package app.live.recharge

import android.text.TextUtils
import app.live.recharge2.ChargeDeal
import app.live.recharge2.CustomDeal
import com.bytedance.android.livesdkapi.depend.model.wallet.DetailChargeDeal
import com.bytedance.android.livesdkapi.depend.model.wallet.WalletPayResult
import g.a.a.b.m0.wallet.PayResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Factory for [DetailChargeDeal] instances used by the recharge flow.
 */
object ChargeDealFactory {
    /**
     * Patch redirect that createChargeDeal passes to PatchProxy.proxy; when the proxy reports
     * isSupported, its result is returned instead of running the method body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun createChargeDeal(
        roomId: Long,
        requestPage: String?,
        tradeType: Int,
        deal: ChargeDeal,
        chargeScene: String? = "",
        chargeReason: String? = "",
        extraData: HashMap<String, String> = HashMap(),
        showFastPay: Boolean = false,
        rechargeDialogHeight: Int = 0,
        combineAmount: Int = 0,
        openCombinePay: Boolean = false,
        selectCombinePay: Boolean = false,
        chargeOrderSource: Int = -1,
        chargeOrderBusinessScene: Int = -1,
        liveType: String? = null,
        functionType: String? = null,
        diamondId: Long = -1L
    ): DetailChargeDeal {
        // Arguments go in declaration order, and each Boolean is packed as a byte, 1 or 0.
        val result = PatchProxy.proxy(arrayOf<Any?>(roomId, requestPage, tradeType, deal, chargeScene, chargeReason, extraData, (if (showFastPay) 1 else 0).toByte(), rechargeDialogHeight, combineAmount, (if (openCombinePay) 1 else 0).toByte(), (if (selectCombinePay) 1 else 0).toByte(), chargeOrderSource, chargeOrderBusinessScene, liveType, functionType, diamondId), this, changeQuickRedirect, false, 31273)
        if (result.isSupported) {
            return result.result as DetailChargeDeal
        }
        // A diamondId of zero or below, including the default -1, falls back to the deal's own id:
        // with diamondId -1 and deal.id 42, the built deal carries 42.
        val finalDiamondId = if (diamondId <= 0) deal.id else diamondId
        val fields = DetailChargeDeal.DetailChargeDealFields()
        fields.diamondId = finalDiamondId
        fields.price = deal.price
        fields.tradeType = tradeType
        fields.roomId = roomId
        fields.totalDiamond = deal.totalDiamond
        fields.requestPage = requestPage
        fields.chargeScene = chargeScene
        fields.showFastPay = showFastPay
        fields.combineAmount = combineAmount
        fields.openCombinePay = openCombinePay
        fields.selectCombinePay = selectCombinePay
        fields.rechargeDialogHeight = rechargeDialogHeight
        fields.chargeOrderSource = chargeOrderSource
        fields.chargeOrderBusinessScene = chargeOrderBusinessScene
        fields.extra = extraData
        fields.liveType = liveType
        fields.functionType = functionType
        // TextUtils.isEmpty is true for both null and the default empty string, so in those cases
        // chargeReason is never assigned and the builder keeps its own value.
        if (!TextUtils.isEmpty(chargeReason)) {
            fields.chargeReason = chargeReason
        }
        // Only a CustomDeal contributes customPrice, widened to Long; for any other deal that
        // field is left unset.
        if (deal is CustomDeal) {
            fields.customPrice = (deal as CustomDeal).customPrice.toLong()
        }
        return fields.build()
    }

    /** The wallet's pay result in the panel's form: its status code, message and extra. */
    fun transferPayResult(result: WalletPayResult): PayResult =
        PayResult(result.statusCode, result.msg, result.resultExtra)
}
