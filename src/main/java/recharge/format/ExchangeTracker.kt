/*
 * Reports exchange and recharge analytics events. Each function builds a string map of parameters,
 * mostly turning nullable inputs into text. It then passes the map with an event name to
 * EventTracker.sendLog, together with the Room and EventParams classes. The object holds no state,
 * so the functions can be called in any order.
 */
package recharge.format

import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.recharge.util.RechargeEventTracker
import live.search.params.EventParams
import java.util.HashMap

/**
 * 兑换相关埋点上报工具
 */
object ExchangeTracker {

    /**
     * money and the other nullable numbers are written with toString, so a null becomes the text
     * "null"; given_scores is added only when givenScores is non-null.
     */
    fun trackRechargeSuccess(
        requestPage: String?,
        money: Long?,
        isFirstRecharge: Int,
        eventModule: String? = "",
        givenScores: Long? = null,
    ) {
        EventTracker.getInstance().sendLog("livesdk_recharge_success", HashMap<String, String>().also { eventMap ->
            eventMap["request_page"] = requestPage ?: ""
            eventMap["charge_reason"] = "exchange_diamond"
            eventMap["money"] = money.toString()
            eventMap["is_first_recharge"] = isFirstRecharge.toString()
            givenScores?.let { eventMap["given_scores"] = it.toString() }
            eventMap["event_module"] = eventModule ?: ""
            // Only the value 1 counts as a first recharge: 1 gives "first_recharge", while 0, 2 or
            // any other value gives "normal".
            eventMap["panel_type"] = if (isFirstRecharge == 1) "first_recharge" else "normal"
            // The RechargeEventTracker helpers receive the map after all the fixed keys are
            // written.
            RechargeEventTracker.addFunctionType(eventMap)
            RechargeEventTracker.addLiveType(eventMap)
        }, Room::class.java, EventParams::class.java)
    }

    fun trackExchangePopupClick(
        requestPage: String?,
        action: String,
        givenCoins: Int?,
        ifNotRemind: Boolean,
        availableDiamond: String,
    ) {
        EventTracker.getInstance().sendLog("livesdk_exchange_popup_click", HashMap<String, String>().also { eventMap ->
            eventMap["request_page"] = requestPage ?: ""
            eventMap["charge_reason"] = "exchange_diamond"
            eventMap["button_type"] = action
            // A null givenCoins is sent as the text "null".
            eventMap["given_coins"] = givenCoins.toString()
            eventMap["available_exchange_diamond"] = availableDiamond
            if (ifNotRemind) {
                eventMap["if_not_remind"] = "1"
            } else {
                eventMap["if_not_remind"] = "0"
            }
        }, Room::class.java, EventParams::class.java)
    }

    fun trackExchangePayPopupShow(exchangeReason: Int) {
        // Only the reason code is sent, with no page or charge reason.
        EventTracker.getInstance().sendLog("livesdk_exchange_paypopup_show", HashMap<String, String>().apply {
            put("exchange_reason", exchangeReason.toString())
        }, Room::class.java, EventParams::class.java)
    }

    fun trackExchangePayPopupClick(
        moneyPaid: Long,
        moneyExchanged: Long,
        exchangeReason: Int,
        exchangeGiftConfirm: Int,
        remind: Boolean?,
    ) {
        EventTracker.getInstance().sendLog("livesdk_exchange_paypopup_click", HashMap<String, String>().apply {
            put("exchange_reason", exchangeReason.toString())
            put("exchange_gift_confirm", exchangeGiftConfirm.toString())
            put("money_paid", moneyPaid.toString())
            put("money_exchanged", moneyExchanged.toString())
            // remind is sent as "true", "false" or, when null, "null".
            put("remind", remind.toString())
        }, Room::class.java, EventParams::class.java)
    }

    /**
     * Sends under the same event name as trackExchangePayPopupClick, but adds given_coins and
     * reports remind as is_auto_exchange instead of a remind key.
     */
    fun trackExchangePayPopupAutoExchange(
        moneyPaid: Long,
        moneyExchanged: Long,
        exchangeReason: Int,
        exchangeGiftConfirm: Int,
        remind: Boolean?,
        givenCoins: Int?,
    ) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_paypopup_click", HashMap<String, String>().apply {
                put("exchange_reason", exchangeReason.toString())
                put("exchange_gift_confirm", exchangeGiftConfirm.toString())
                put("money_paid", moneyPaid.toString())
                put("money_exchanged", moneyExchanged.toString())
                put("given_coins", givenCoins.toString())
                // remind == true treats null like false, so only an explicit true gives "1".
                if (remind == true) {
                    put("is_auto_exchange", 1.toString())
                } else {
                    put("is_auto_exchange", 0.toString())
                }
            }, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Unlike the functions above, this map allows null values, so a null requestPage is stored as
     * null rather than an empty string, while a null availableExchangeDiamond still becomes the
     * text "null".
     */
    fun trackExchangeEntranceClick(requestPage: String?, availableExchangeDiamond: Int?) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_entrance_click", HashMap<String, String?>().apply {
                put("request_page", requestPage)
                put("charge_reason", "exchange_diamond")
                put("available_exchange_diamond", availableExchangeDiamond.toString())
            }, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Same parameters as trackExchangeEntranceClick, under the show event name.
     */
    fun trackExchangeEntranceShow(requestPage: String?, availableExchangeDiamond: Int?) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_entrance_show", HashMap<String, String?>().apply {
                put("request_page", requestPage)
                put("charge_reason", "exchange_diamond")
                put("available_exchange_diamond", availableExchangeDiamond.toString())
            }, Room::class.java, EventParams::class.java
        )
    }

    /**
     * availableDiamond is passed through as given, with no number conversion.
     */
    fun trackExchangePopupShow(requestPage: String?, availableDiamond: String) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_popup_show", HashMap<String, String?>().apply {
                put("request_page", requestPage)
                put("charge_reason", "exchange_diamond")
                put("available_exchange_diamond", availableDiamond)
            }, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Sends only the page and the fixed charge reason.
     */
    fun onExchangeClick(requestPage: String?) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_all_click", HashMap<String, String?>().apply {
                put("request_page", requestPage)
                put("charge_reason", "exchange_diamond")
            }, Room::class.java, EventParams::class.java
        )
    }

    /**
     * Unlike the other functions, the charge reason comes from the caller instead of the fixed
     * "exchange_diamond".
     */
    fun onExchangeSettingClick(requestPage: String?, chargeReason: String) {
        EventTracker.getInstance().sendLog(
            "livesdk_exchange_setting_click", HashMap<String, String?>().apply {
                put("request_page", requestPage)
                put("charge_reason", chargeReason)
            }, Room::class.java, EventParams::class.java
        )
    }
}
