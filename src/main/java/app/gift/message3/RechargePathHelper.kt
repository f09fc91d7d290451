package app.gift.message3

import android.content.Context
import app.event3.findViewModel
import app.recharge.contract.DiamondListCallback
import app.core.ServiceLocator
import app.events.EventBus
import app.live.room.LiveRoomViewModel
import app.live.room.SchemaUrlUtils
import app.live.events.TimedMessage
import app.live.recharge2.DiamondListResponse
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Smart recharge path helper.
 * Fetches the diamond list and opens the recommended recharge page,
 * passing the gift and balance info as schema parameters.
 */
object RechargePathHelper {

    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Open the smart recharge recommendation page after fetching the diamond list.
     */
    fun openRechargeRecommend(
        context: Context,
        url: String,
        sendGiftId: Long,
        sendGiftDiamond: Long,
        sendGiftPayDiamond: Long,
        sendGiftLackDiamond: Long,
        sendGiftType: String,
        myAvailableDiamond: Long
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, url, sendGiftId, sendGiftDiamond, sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond),
                this, changeQuickRedirect, false, 66669
            ).isSupported
        ) return
        val rechargeService = ServiceLocator.getService(IRechargeService::class.java)
        // Asks for the diamond list with the lacking amount times 10; for example, 20 lacking
        // diamonds is sent as 200.
        rechargeService.getDiamondList(
            2, sendGiftLackDiamond * 10,
            RecommendDiamondListCallback(
                context, url, sendGiftId, sendGiftDiamond,
                sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond
            )
        )
    }

    /**
     * Fallback when the diamond list has no items: posts a gift recharge event instead.
     */
    private fun openRechargeCenter(
        context: Context,
        url: String,
        sendGiftId: Long,
        sendGiftDiamond: Long,
        sendGiftPayDiamond: Long,
        sendGiftLackDiamond: Long,
        sendGiftType: String,
        myAvailableDiamond: Long
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, url, sendGiftId, sendGiftDiamond, sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond),
                this, changeQuickRedirect, false, 66668
            ).isSupported
        ) return
        // Posts a gift recharge event with an empty URL in place of opening the page.
        EventBus.getInstance().post(
            TimedMessage(
                "gift", "", sendGiftId, sendGiftDiamond,
                sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond, false
            )
        )
    }

    /**
     * Callback for the diamond list request.
     * Opens the recommended recharge page when the list has items, otherwise falls back.
     */
    class RecommendDiamondListCallback(
        private val context: Context,
        private val url: String,
        private val sendGiftId: Long,
        private val sendGiftDiamond: Long,
        private val sendGiftPayDiamond: Long,
        private val sendGiftLackDiamond: Long,
        private val sendGiftType: String,
        private val myAvailableDiamond: Long
    ) : DiamondListCallback {

        companion object {
            // Robust hotfix redirect
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onResult(response: DiamondListResponse?) {
            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 66666).isSupported) return
            // A missing or empty list falls back to the recharge center.
            if (response?.diamondList.isNullOrEmpty()) {
                openRechargeCenter(
                    context, url, sendGiftId, sendGiftDiamond,
                    sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond
                )
                return
            }
            // Hotfix hook for opening the recommendation page, registered on the helper
            if (PatchProxy.proxy(
                    arrayOf(context, url, sendGiftId, sendGiftDiamond, sendGiftPayDiamond, sendGiftLackDiamond, sendGiftType, myAvailableDiamond),
                    RechargePathHelper, RechargePathHelper.changeQuickRedirect, false, 66667
                ).isSupported
            ) return
            val params = HashMap<String, String>()
            params["previous_gift_id"] = sendGiftId.toString()
            params["previous_gift_money"] = sendGiftDiamond.toString()
            params["previous_pay_money"] = sendGiftPayDiamond.toString()
            params["money_diff"] = sendGiftLackDiamond.toString()
            params["previous_gift_type"] = sendGiftType
            params["diamond"] = myAvailableDiamond.toString()
            params["charge_reason"] = "gift"
            val darkMode = LiveSettingKeys.LIVE_PAYMENT_PANEL_DARK_MODE.value
            // A null dark mode setting gives "false".
            params["dark_mode"] = (darkMode != null && darkMode == 1).toString()
            // Assumes a LiveRoomViewModel is in scope; the cast throws if none is found.
            val isPortrait = (findViewModel(LiveRoomViewModel::class.java) as LiveRoomViewModel)
                .isPortraitInteraction2.value
            // The key is spelled "is_protrait"; the receiving page reads it under that name.
            params["is_protrait"] = isPortrait.toString()
            val targetUrl = SchemaUrlUtils.buildSchemaUrlWithFallback(url, params)
            ServiceLocator.getService(ILiveActionHandler::class.java)?.handle(context, targetUrl)
        }
    }
}
