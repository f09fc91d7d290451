/*
 * Turns a failed gift-send API response into a low-balance flow. resume works out the cost of one
 * send from the gift's diamond price plus any buff surcharge, and showGiftNoBalanceDialog then
 * works out how many diamonds are missing. It posts one gift-panel event, which opens the gift bag
 * dialog, a recommended recharge page or the standard recharge dialog, depending on settings and
 * the room's recharge context. Only ApiFailed responses are acted on; every other response passes
 * through unchanged.
 */
package app.gift.send.plugin

import android.text.TextUtils
import app.common.util.ToastUtils
import app.event3.findViewModel
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentTabIndex
import app.gift.helper.getGiftBuffInfo
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.info.SendGiftFrom
import app.core.ServiceLocator
import app.feature.pageselect.rules.GiftPanelState
import app.live.events.TimedMessage
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.recharge.IRechargeService
import com.bytedance.android.livesdk.config.LiveSettingKeys

class GiftBalanceCheckPlugin : BaseGiftInterceptor() {
    companion object {
        @JvmField var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? =
            null
    }

    override fun resume(
        info: PluginContext,
        response: PluginResponse,
        listener: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit,
    ): PluginResponse {
        // When a patch is registered for this method, its result is returned and the body below is
        // skipped.
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(
            info, response, listener, nextPlugin), this, changeQuickRedirect, false, 65312,
            )
        if (patch.isSupported) {
            return patch.result as PluginResponse
        }
        // Only ApiFailed responses are acted on; a failure without gift info is turned into Pass
        // rather than kept as a failure.
        if (response is PluginResponse.Intercept.Failure.ApiFailed) {
            val giftInfo = info.executor.giftInfo
            if (giftInfo != null) {
                val buffInfo = getGiftBuffInfo(info.state.buffLevel, giftInfo.giftId)
                // Cost of a single send: diamondCount 5 with a buff surcharge of 2 gives 7, and
                // with no buff info the surcharge is 0.
                val sendCost =
                    giftInfo.diamondCount + (buffInfo?.buffDiamondCount ?: 0L)
                val isGiftDialog = info.state.sendGiftFrom == SendGiftFrom.GiftDialog
                showGiftNoBalanceDialog(
                    info.state.sendType, sendCost, getCurrentTabIndex(), giftInfo.giftId,
                    info.state.groupCount, isGiftDialog,
                )
                // The failure is returned in its handled form once the balance event has been
                // posted.
                return response.toHandled()
            }
            return PluginResponse.Pass
        }
        return response
    }

    private fun showGiftNoBalanceDialog(
        sendType: Int,
        sendCost: Long,
        tabIndex: Int,
        panel_id: Long,
        comboCount: Int,
        isGiftDialog: Boolean,
    ) {
        val patch = com.meituan.robust.PatchProxy.proxy(arrayOf(sendType, sendCost, tabIndex,
            panel_id, comboCount, isGiftDialog), this, changeQuickRedirect, false,
            65311)
        if (patch.isSupported) {
            return
        }
        // Maps the tab index to the source label carried in the recharge message; tabs 1 to 4 have
        // fixed names, and any other index, e.g. 0, becomes gift_page_0.
        val source = when (tabIndex) {
            1 -> "gift"
            2 -> "fans_club_gift"
            3 -> "honor_level_gift"
            4 -> "noble_gift"
            else -> "gift_page_$tabIndex"
        }

        val reason: String
        // A sendType of 3 reports the shortfall as a continuity one; every other type reports it
        // as a plain gift one.
        if (sendType == 3) {
            reason = "continuity_no_balance"
        } else {
            reason = "gift_no_balance"
        }
        val rechargeCenter =
            ServiceLocator.getService(IRechargeService::class.java).rechargeCenter()
        val currentDiamondCount = rechargeCenter.availableDiamonds
        // Shortfall against the current balance: comboCount 3, sendCost 7 and 10 diamonds
        // available give 21 - 10 = 11; a comboCount of 0 or 1 counts a single send.
        val needRechargeCount = when {
            comboCount > 1 -> comboCount * sendCost - currentDiamondCount
            else -> sendCost - currentDiamondCount
        }
        val view = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
        // True only when the room view model exists and its recharge context is present and
        // enabled.
        val needGetRechargeContext = view?.rechargeContext?.value?.isEnabled == true
        // For gifts under 10 diamonds, with the recharge context enabled and the setting at 1, the
        // gift bag dialog opens instead, and no toast or recharge event follows.
        if (needGetRechargeContext && sendCost < 10) {
            if (LiveSettingKeys.LIVE_FIRST_CHARGE_PACKAGE_II.getValue() == 1) {
                GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.OpenGiftBagDialogEvent)
                return
            }
        }
        // post openRechargeEvent
        ToastUtils.showResToast(R.string.garvinia_send_failed_insufficient_balance)
        val rechargeQueryStrategy = LiveSettingKeys.LIVE_RECHARGE_PATH_OPT.getValue()
        val rechargeDialogUrl = LiveSettingKeys.LIVE_RECHARGE_RECOMMEND_DIALOG_URL.getValue()
        // Full cost of the combo; unlike needRechargeCount, it ignores the current balance.
        val totalNeedRechargeCount = comboCount * sendCost
        val giftType = if (comboCount > 1) "bunching_gift" else "single_gift"
        // A missing view model or recharge context counts as still loading, which rules out the
        // recommend dialog.
        val isRechargeLoading = view?.rechargeContext?.value?.isLoading ?: true
        // The recommend dialog is used only when loading has finished, the path setting is 1 and a
        // URL is set; otherwise the standard recharge dialog gets the same figures wrapped in a
        // TimedMessage.
        if (!isRechargeLoading && rechargeQueryStrategy == 1 && !TextUtils.isEmpty(
                rechargeDialogUrl)) {
            GiftViewModels.postGiftEvent(
                GiftPanelState.PanelEvent.OpenRechargeRecommendDialogEvent(rechargeDialogUrl!!,
                    panel_id, sendCost, totalNeedRechargeCount, needRechargeCount, giftType,
                    currentDiamondCount))
        } else {
            val message = TimedMessage(source, reason, panel_id, sendCost, totalNeedRechargeCount,
                needRechargeCount, giftType)
            GiftViewModels.postGiftEvent(
                GiftPanelState.PanelEvent.OpenRechargeDialogEvent(message, isGiftDialog))
        }
    }
}
