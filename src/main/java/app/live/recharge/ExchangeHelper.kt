/*
 * Answers cash-exchange questions for the recharge panel: it prices diamonds in whole units, gives
 * display text for an exchange price, tests whether an error can be retried, and holds a shared
 * auto-send flag. setHybridFlag and getHybridFlag write and read the same CashExchangeSettings
 * field, so a value set through one is what the other returns. The availability, readiness,
 * balance, hint and banner checks return false from their own bodies. A result supplied through
 * PatchProxy is the only way they can give true.
 */
package app.live.recharge

import app.core.ServiceLocator
import app.loading.ApiException
import app.prefs.CashExchangeSettings
import app.recharge.contract.RechargeCenter
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.live.recharge.model.ExchangeInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Stateless helper for cash-exchange (变现) logic.
 */
object ExchangeHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun isExchangeAvailable(diamondCount: Long): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(diamondCount), this, changeQuickRedirect, false, 31294)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // The service and recharge-center lookups are null-safe, so a missing service gives
            // null here instead of throwing.
            val exchange: ExchangeInfo? = ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.exchangeInfo
            return false
        }
    }

    /**
     * Prices whole units only, because integer division drops leftover diamonds: base 100 plus
     * bonus 25, at 10 per unit and price 7, gives 125 / 10 = 12 units, so 84.
     */
    fun calculateCombinedPrice(baseDiamond: Int?, bonusDiamond: Int?, diamondsPerUnit: Int?, pricePerUnit: Int?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(baseDiamond, bonusDiamond, diamondsPerUnit, pricePerUnit), this, changeQuickRedirect, false, 31295)
        if (result.isSupported) {
            return result.result as Int
        } else
            return if (diamondsPerUnit == null || diamondsPerUnit == 0 || baseDiamond == null || bonusDiamond == null || pricePerUnit == null) {
                0
            } else {
                pricePerUnit * ((baseDiamond + bonusDiamond) / diamondsPerUnit)
            }
    }

    /**
     * -1 is shown as "--"; every other value, negatives included, is printed as plain digits.
     */
    fun formatExchangePrice(value: Int): String {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 31284)
        if (result.isSupported) {
            return result.result as String
        } else
            return if (value == -1) "--" else value.toString()
    }

    fun setHybridFlag(flag: Boolean) {
        // The Boolean reaches the proxy as a byte, 1 or 0, the same packing used for every Boolean
        // argument here.
        if (PatchProxy.proxy(arrayOf<Any?>((if (flag) 1 else 0).toByte()), this, changeQuickRedirect, false, 31286).isSupported) {
            return
        } else {
            CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO = flag
        }
    }

    fun isExchangeReady(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31291)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            val exchange: ExchangeInfo? = ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.exchangeInfo
            return false
        }
    }

    fun isRetryableError(error: Throwable?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 31293)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True only for an ApiException carrying one of these three error codes; any other
        // throwable, or null, gives false.
        if (error is ApiException && (error.errorCode == 4005178 || error.errorCode == 4005177 || error.errorCode == 20011)) {
            return true
        } else return false
    }

    fun getHybridFlag(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31292)
        if (result.isSupported) {
            return result.result as Boolean
        } else
            return CashExchangeSettings.CASH_EXCHANGE_GIFT_SEND_AUTO
    }

    fun checkExchangeBalance(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31285)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val rechargeCenter: RechargeCenter = ServiceLocator.getService(IRechargeService::class.java).rechargeCenter()
        rechargeCenter.exchangeInfo.exchangeBalance
        return false
    }

    /**
     * Without a result supplied by the proxy, the answer is false.
     */
    fun shouldShowExchangeHint(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31287)
        return if (result.isSupported) result.result as Boolean else false
    }

    /**
     * Like the hint check, it is false unless the proxy supplies a result.
     */
    fun shouldShowExchangeBanner(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 31290)
        return if (result.isSupported) result.result as Boolean else false
    }
}
