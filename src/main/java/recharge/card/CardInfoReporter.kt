/*
 * Builds the analytics parameters for a period card and sends them with an event name through
 * EventTracker. reportCardEvent is the entry point: it calls paramsCard to turn a SingleCardInfo,
 * which may be null, into string key-value pairs, then passes them to the tracker along with the
 * Room and EventParams classes. Both methods first offer the call to PatchProxy with the shared
 * changeQuickRedirect field and run their own body only when the proxy result is not supported.
 */
package recharge.card

import app.live.recharge2.ChargeDeal
import app.live.stats.EventTracker
import app.model.reward.SingleCardInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.search.params.EventParams

object CardInfoReporter {
    /**
     * Set to null in init and read by both methods before PatchProxy.proxy is called.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect?

    init {
        changeQuickRedirect = null
    }

    fun reportCardEvent(event: String, singleCardInfo: SingleCardInfo?) {
        val changeQuickRedirect2 = changeQuickRedirect
        if (!PatchProxy.proxy(arrayOf(event, singleCardInfo), this, changeQuickRedirect2, false, 30879).isSupported) {
            val paramsCard = paramsCard(singleCardInfo)
            EventTracker.getInstance().track(event, paramsCard, Room::class.java, EventParams::class.java)
        }
    }

    private fun paramsCard(singleCardInfo: SingleCardInfo?): HashMap<String, String> {
        val changeQuickRedirect2 = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf(singleCardInfo), this, changeQuickRedirect2, false, 30878)
        if (result.isSupported) {
            return result.result as HashMap<String, String>
        }
        val hashMap = HashMap<String, String>()
        // Used for any missing price or exchange price, so a null card or deal gives price 1,
        // exchange price 1 and profit 0.
        val defaultPrice = 1
        // card type 1 runs for 7 days, every other type for 30
        var cardCycle = 30
        // A null card also keeps the 30-day cycle.
        if (singleCardInfo != null && singleCardInfo.cardType == 1) {
            cardCycle = 7
        }
        val chargeDeal: ChargeDeal? = singleCardInfo?.chargeDeal
        // Profit is price divided by exchange price, minus one: for example, price 120 and
        // exchange price 100 give 0.2. A zero on either side skips the division and reports 0.
        val cardProfit: Float = if ((chargeDeal?.price ?: defaultPrice) != 0 && (chargeDeal?.exchangePrice ?: defaultPrice) != 0) {
            ((chargeDeal?.price ?: defaultPrice).toFloat() / (chargeDeal?.exchangePrice ?: defaultPrice)) - 1.0f
        } else {
            0.0f
        }
        val dayBonuses = singleCardInfo?.dayBonuses
        // Sums bonusCount over every day bonus, so bonuses of 10, 10 and 20 give 40. A null list
        // leaves the sum at 0.
        var cardExtra = 0
        if (dayBonuses != null) {
            dayBonuses.forEach { dayBonus ->
                cardExtra += dayBonus.bonusCount
            }
        }
        hashMap["card_cycle"] = cardCycle.toString()
        hashMap["card_price"] = (chargeDeal?.exchangePrice ?: defaultPrice).toString()
        // With no deal this writes the text "null", because toString on a null value returns that
        // string.
        hashMap["card_return"] = chargeDeal?.diamondCount.toString()
        hashMap["card_extra"] = cardExtra.toString()
        hashMap["card_profit"] = cardProfit.toString()
        return hashMap
    }
}
