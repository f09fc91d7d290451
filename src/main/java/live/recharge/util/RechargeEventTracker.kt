/*
 * Builds string parameter maps for recharge analytics events and sends them through EventTracker.
 * The show and payment paths fill request, reason, money and id fields, merge caller extras, and
 * log through the shared tracker instance. The show path also tags the current interaction scene
 * via addLiveType and addFunctionType, which read the scene from IInteractService by default. The
 * panel path logs through a DataCenter-bound tracker and records first-recharge data. Diamond
 * exchange and banner clicks send small maps directly.
 */
package live.recharge.util

import com.bytedance.android.live.ai.api.IAiService
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.Gson
import app.core.ServiceLocator
import app.live.room.LiveRoomViewModel
import app.pk.model.dto.SytatoRoomChecker
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.event3.findViewModel

object RechargeEventTracker {

    // interactScene is the scene code returned by IInteractService.getCurrentScene()
    fun addFunctionType(map: MutableMap<String, String>, interactScene: Int? = getCurrentInteractScene()) {
        // A null or unlisted scene code leaves the map unchanged.
        when (interactScene) {
            5 -> {
                map["function_type"] = "radio"
                // Scene 5 defaults to radio. It becomes party only when LiveRoomViewModel has a
                // current room and SytatoRoomChecker.isRoomLinkable accepts it.
                val room = (findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel)?.currentRoom?.value
                if (room != null && SytatoRoomChecker.isRoomLinkable(room)) {
                    map["function_type"] = "party"
                }
            }
            8 -> map["function_type"] = "radio"
            9, 13 -> map["function_type"] = "ktv"
            10 -> map["function_type"] = "watch"
            4 -> map["function_type"] = "audience"
            12 -> map["function_type"] = "party"
        }
    }

    // liveType is the scene code returned by IInteractService.getCurrentScene()
    fun addLiveType(map: MutableMap<String, String>, liveType: Int = getCurrentInteractScene()) {
        // Codes outside the listed ones add no live_type. For example, 13 gives video_live here
        // while addFunctionType maps it to ktv.
        when (liveType) {
            4 -> map["live_type"] = "video_live"
            5 -> map["live_type"] = "voice_live"
            8, 13 -> map["live_type"] = "video_live"
            9 -> map["live_type"] = "voice_live"
            10 -> map["live_type"] = "voice_live"
            12 -> map["live_type"] = "video_live"
        }
    }

    fun trackRechargeShow(
        eventName: String?,
        money: String,
        requestPage: String?,
        chargeReason: String?,
        chargeScene: String? = "",
        rechargeShowType: String? = "",
        eventModule: String = "",
        moneyPaid: String = "",
        requestIduser: String = "",
        extraParams: Map<String, String>? = null
    ) {
        val map: HashMap<String, String> = hashMapOf(
            "request_page" to (requestPage ?: ""),
            "charge_reason" to (chargeReason ?: ""),
        )
        // A null or empty scene or show type is left out of the map, whereas request_page and
        // charge_reason are always sent, falling back to an empty string.
        if (chargeScene.isNullOrEmpty().not()) {
            map["charge_scene"] = chargeScene!!
        }
        if (rechargeShowType.isNullOrEmpty().not()) {
            map["recharge_show_type"] = rechargeShowType!!
        }
        map["event_module"] = eventModule
        map["money"] = money
        map["money_paid"] = moneyPaid
        map["gift_dialog_request_id"] = requestIduser
        // Extras are copied after the fixed fields, so they can replace any of them. However,
        // live_type and function_type are written later and win over extras.
        if (extraParams != null) {
            for (entry in extraParams) {
                map[entry.key] = entry.value
            }
        }
        // Only for this event name, the shared cache object from IAiService gets its show counter
        // incremented and its request codes overwritten. It is then serialized with Gson into
        // live_realtime_feature. These changes stay on the shared object after the call returns.
        if (eventName == "livesdk_recharge_show") {
            val rechargeCacheData =
                ServiceLocator.getService(IAiService::class.java)?.currentRechargeCacheDataObject
            if (rechargeCacheData != null) {
                rechargeCacheData.livesdkRechargeShow += 1
                rechargeCacheData.chargeSceneCode = chargeScene ?: ""
                rechargeCacheData.chargeReasonCode = chargeReason ?: ""
                rechargeCacheData.requestPageCode = requestPage ?: ""
                val liveRealTimeFeature = Gson().toJson(rechargeCacheData)
                map["live_realtime_feature"] = liveRealTimeFeature
            }
        }
        addLiveType(map)
        addFunctionType(map)
        // A null event name is sent as an empty string.
        EventTracker.getInstance().sendLog(eventName.orEmpty(), map, Room::class.java, EventParams::class.java)
    }

    fun trackRechargePayment(
        eventName: String?,
        money: String,
        requestPage: String?,
        chargeReason: String?,
        payMethod: String,
        eventModule: String = "",
        moneyPaid: String = "",
        requestIdUser: String = "",
        chargeScene: String? = "",
        extraParams: Map<String, String>? = null
    ) {
        val map: HashMap<String, String> = hashMapOf(
            "request_page" to (requestPage ?: ""),
            "charge_reason" to (chargeReason ?: ""),
            "event_module" to eventModule,
            "money" to money
        )
        // r.b0.l_2.o(payMethod): an obfuscated library string call whose result was unused (no effect).
        map["pay_method"] = payMethod
        if (chargeScene.isNullOrEmpty().not()) {
            map["charge_scene"] = chargeScene!!
        }
        // Extras are merged before money_paid and gift_dialog_request_id, so those two keep the
        // passed values while other fixed keys can be overridden. No scene tags are added on this
        // path.
        if (extraParams != null) {
            for (entry in extraParams) {
                map[entry.key] = entry.value
            }
        }
        map["money_paid"] = moneyPaid
        map["gift_dialog_request_id"] = requestIdUser
        EventTracker.getInstance().sendLog(eventName.orEmpty(), map, Room::class.java, EventParams::class.java)
    }

    fun trackPanelRecharge(
        dataCenter: DataCenter,
        eventName: String,
        money: String,
        requestPage: String?,
        chargeReason: String?,
        chargeScene: String? = "",
        rechargeShowType: String? = "",
        eventModule: String = "",
        moneyPaid: String = "",
        requestIduser: String = "",
        firstRecharge: Int? = null,
        addedScores: Long? = null
    ) {
        val params: MutableMap<String, String> = hashMapOf(
            "request_page" to (requestPage ?: ""),
            "charge_reason" to (chargeReason ?: "")
        )
        if (chargeScene.isNullOrEmpty().not()) {
            params["charge_scene"] = chargeScene!!
        }
        if (rechargeShowType.isNullOrEmpty().not()) {
            params["recharge_show_type"] = rechargeShowType!!
        }

        params["event_module"] = eventModule
        params["money"] = money
        params["money_paid"] = moneyPaid
        params["gift_dialog_request_id"] = requestIduser
        // A firstRecharge of 1 gives first_recharge, and anything else gives normal. A null value
        // also omits is_first_recharge, while 0 sends panel_type normal with is_first_recharge
        // "0".
        params["panel_type"] = if (firstRecharge == 1) "first_recharge" else "normal"
        if (firstRecharge != null) {
            params["is_first_recharge"] = firstRecharge.toString()
        }
        if (addedScores != null) {
            params["given_scores"] = addedScores.toString()
        }

        // This event goes through the tracker bound to the given DataCenter and carries no
        // live_type or function_type.
        EventTracker.of(dataCenter).track(
            eventName, params
        )
    }

    /**
     * This is the default argument of addLiveType and addFunctionType, so each call that omits the
     * scene queries IInteractService again.
     */
    fun getCurrentInteractScene() = (ServiceLocator.getService(IInteractService::class.java) as IInteractService).getCurrentScene()

    fun trackExchangeDiamond(
        eventName: String?,
        requestPage: String?,
        chargeReason: String?,
        balance: String?,
        availableExchange: Int?
    ) {
        val params = HashMap<String, String?>()
        params["request_page"] = requestPage ?: ""
        // charge_reason may stay null, unlike request_page and balance, which fall back to an
        // empty string.
        params["charge_reason"] = chargeReason
        params["balance"] = balance ?: ""
        // A null count is sent as the text "null", because toString on a nullable Int returns that
        // text.
        params["available_exchange_diamond"] = availableExchange.toString()
        EventTracker.getInstance().sendLog(
            eventName.orEmpty(), params, Room::class.java, EventParams::class.java
        )
    }

    fun trackBannerClick(eventName: String?, bannerId: String?) {
        val params = HashMap<String, String?>()
        params["banner_id"] = bannerId
        EventTracker.getInstance().sendLog(
            eventName.orEmpty(), params, Room::class.java, EventParams::class.java
        )
    }
}
