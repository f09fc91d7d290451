/*
 * Handles gift-panel send events by keeping one send transaction alive across repeated taps and
 * feeding each tap's amount into it. A new transaction replaces the old one only when the old one
 * has ended or its group count no longer matches. onGiftEvent is the entry point. A combo send
 * first saves the sent gift to local settings, reports it and advances the panel state machine,
 * then reuses or replaces the transaction; a group send does the same without saving. A
 * combo-finish event ends the transaction and clears it. Each new combo transaction gets a plugin
 * that posts a combo-finish event when a response intercepts.
 */
package app.feature.pageselect.rules

import app.prefs.LiveSettingKeys2
import android.util.Log
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.model.Prop
import com.bytedance.ies.sdk.widgets.DataCenter
import app.common.util.StateMachine
import app.feature.pageselect.rules.GiftPanelState.PanelEvent
import app.gift.combo.icon.SubscribeGiftUtils
import app.gift.effect.LiveGiftViewModel
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getGiftExtraInfo
import app.gift.helper.getGiftExtraInfoMap
import app.gift.helper.getCurrentGiftItem
import app.gift.helper.getReceiverUser
import app.gift.info.BaseRequestPlugin
import app.gift.info.PluginContext
import app.gift.info.PluginResponse
import app.gift.info.SendGiftFrom
import app.gift.info.SendGiftParams
import app.gift.info.SendGiftStrategy
import app.gift.message2.GiftInfo
import app.gift.message2.PluginInfo
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.prefs.LivePluginProperties
import androidx.lifecycle.LifecycleOwner as r_2

/**
 * 送礼事件处理：连击与成组送礼时创建或复用送礼事务，并向事务累加发送次数。
 */
class GiftSendHandler(val dataCenter: DataCenter?, lifecycleOwner: r_2) : GiftEventBinder(lifecycleOwner) {

    /** 当前送礼事务：未结束且参数一致时复用，后续点击仅累加次数。 */
    var transaction: PluginContext? = null

    /**
     * Re-read from the view model on every access, so it is null whenever that view model is
     * absent; the transition calls then do nothing.
     */
    val controller: StateMachine<GiftPanelState.SelectionState, PanelEvent, GiftPanelState.ModeState>?
        get() = viewModel?.eventDispatcher

    /**
     * Looks the view model up under the "GiftDialogViewModel" key with a safe cast, so a missing
     * entry or another type gives null.
     */
    private val viewModel: GiftPanelViewModel?
        get() = GiftViewModels.getGiftViewModel()?.giftViewModelMap2?.value?.get("GiftDialogViewModel") as? GiftPanelViewModel

    override fun onGiftEvent(event: GiftPanelState.PanelEvent) {
        when (event) {
            is PanelEvent.SendGiftEvent -> {
                // Runs before the transition below, so the controller state read while saving is
                // the state before this event is applied.
                recordSentGift()
                Log.e("jdoe", "action: " + event.amount)
                val item = event.panel
                GiftReporter.reportGiftSend(event.panel.id, item.data is GiftInfo, event.sendAll, item.isMultiSelect)
                controller?.transition(event)

                // 连击：已有未结束且 groupCount 为 1 的事务时复用，否则新建
                val current = transaction
                // A transaction is reused only if it exists, is not disposed and its state's
                // groupCount is exactly 1. A null state also fails this test, since null != 1. For
                // example, a transaction left by a group send of 10 forces a new combo
                // transaction.
                if (current == null || current.isDisposed() || transaction?.state?.groupCount != 1) {
                    Log.e("jdoe", "action: create new transaction")
                    // The previous transaction is finished before it is replaced, even when it is
                    // already disposed.
                    transaction?.finish()
                    val data = event.panel.data
                    val isProp = data is Prop
                    // Non-prop gifts pass 0 for isAwemeFreeGift.
                    val isAwemeFreeGift = if (isProp) (data as Prop).isAwemeFreeGift else 0
                    // The combo transaction carries the panel's selected items and the
                    // REQUEST_AFTER_RESPONSE strategy, and sendNum is passed as buffLevel.
                    val newTransaction = GiftSendHelper.resolveGiftContext(
                        SendGiftParams(
                            id = event.panel.id,
                            sendGiftFrom = SendGiftFrom.GiftDialog,
                            _toUser = getReceiverUser(),
                            _toRoomId = GiftSendHelper.getReceiverRoomId(getReceiverUser()),
                            sendType = event.comboNum,
                            buffLevel = event.sendNum,
                            pluginInfo = event.panel.selectedItems,
                            isCustomizeGift = event.panel.isMultiSelect,
                            sendGiftStrategy = SendGiftStrategy.REQUEST_AFTER_RESPONSE,
                            isProp = isProp,
                            isAwemeFreeGift = isAwemeFreeGift
                        )
                    )
                    transaction = newTransaction
                    // 收到结束类响应时通知面板结束本次连击
                    newTransaction?.isRegistered(object : BaseRequestPlugin() {
                        // Only an Intercept response ends the combo; every other response type is
                        // ignored.
                        override fun handle(info: PluginContext, response: PluginResponse) {
                            if (response is PluginResponse.Intercept) {
                                finishCombo()
                            }
                        }
                    })
                }
                // Runs for both reused and new transactions, so every tap adds event.amount to the
                // current transaction.
                transaction?.resolveCode(event.amount)
            }

            is PanelEvent.SendGroupGiftEvent -> {
                controller?.transition(event)

                // 成组送礼：groupCount 变化或事务已结束时重新创建事务
                val current = transaction
                // A transaction is reused while its groupCount equals event.amount. For example,
                // switching from a group of 10 to a group of 66 finishes the old transaction and
                // builds a new one.
                if (current == null || current.isDisposed() || transaction?.state?.groupCount != event.amount) {
                    transaction?.finish()
                    val data = event.panel.data
                    val isProp = data is Prop
                    val isAwemeFreeGift = if (isProp) (data as Prop).isAwemeFreeGift else 0
                    // This request omits selected items, strategy and buff level, so
                    // SendGiftParams defaults apply, and no finish listener is registered.
                    transaction = GiftSendHelper.resolveGiftContext(
                        SendGiftParams(
                            id = event.panel.id,
                            sendGiftFrom = SendGiftFrom.GiftDialog,
                            _toUser = getReceiverUser(),
                            _toRoomId = GiftSendHelper.getReceiverRoomId(getReceiverUser()),
                            sendType = event.comboNum,
                            groupCount = event.amount,
                            isProp = isProp,
                            isAwemeFreeGift = isAwemeFreeGift
                        )
                    )
                }
                transaction?.resolveCode(event.amount)
            }

            is PanelEvent.ComboFinishEvent -> {
                transaction?.finish()
                // Clearing the field makes the next send event of either kind build a fresh
                // transaction.
                transaction = null
            }
            else -> {}
        }
    }

    /**
     * If no gift item is current, nothing is posted and the transaction stays open.
     */
    private fun finishCombo() {
        val item = getCurrentGiftItem()
        if (item != null) {
            GiftViewModels.postGiftEvent(PanelEvent.ComboFinishEvent(item))
        }
    }

    /** 按默认选中优化开关，将本次送出的礼物写入本地缓存。 */
    private fun recordSentGift() {
        // Returns early only when both the gift and the prop switches are off.
        if (!shouldRecordSentGift() && !isPropOptimizeEnabled()) {
            return
        }
        val item = getCurrentGiftItem() ?: return
        val data = item.data ?: return
        // A giftId of 0 means nothing is saved, because saveSentRecords drops ids <= 0. For
        // example, a Prop whose prop switch is off gives 0.
        val giftId = when (data) {
            is GiftInfo -> if (shouldRecordSentGift()) resolveGiftId(data) else 0L
            is Prop -> if (isPropOptimizeEnabled()) data.gift?.giftId ?: 0L else 0L
            else -> 0L
        }
        val currentState = controller?.state
        // The state's level, or 0 without a controller, is saved as the count in saveSentRecords.
        val level = if (currentState != null) currentState.getLevel() else 0
        val selectedItems = PluginInfo.helper.serialize(getCurrentGiftItem()?.selectedItems)
        saveSentRecords(giftId, level, selectedItems)
    }

    private fun shouldRecordSentGift(): Boolean {
        if (RoomUtils.isOptimizeEnabled(dataCenter)) {
            return true
        }
        // A setting value of 2 or 3 enables saving for GiftInfo, and the next method enables props
        // on 1 or 3, so 3 enables both.
        return LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value == 2 ||
            LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value == 3
    }

    private fun isPropOptimizeEnabled(): Boolean {
        return LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value == 1 ||
            LiveSettingKeys.LIVE_DEFAULT_SELECT_OPTIMIZE_FOR_ANDROID.value == 3
    }

    /** 非订阅礼物时，若某个礼物包关联到该礼物，则改用礼物包的 id。 */
    private fun resolveGiftId(gift: GiftInfo): Long {
        // A gift that has its own subscribe pack info keeps its own id.
        if (SubscribeGiftUtils.getExtraInfo(gift)?.subscribeGiftPackInfo != null) {
            return gift.giftId
        }
        val extraInfoMap = getGiftExtraInfoMap()
        if (extraInfoMap != null) {
            // Scans the extra-info entries and returns the first whose pack's relatedGiftId equals
            // this gift's id. Entries without a pack count as 0.
            for (entry in extraInfoMap.entries) {
                val packInfo = entry.value.subscribeGiftPackInfo
                val relatedGiftId = if (packInfo != null) packInfo.relatedGiftId else 0L
                if (relatedGiftId == gift.giftId) {
                    return entry.value.giftId
                }
            }
        }
        return gift.giftId
    }

    private fun saveSentRecords(giftId: Long, count: Int, selectedItems: String) {
        if (giftId <= 0L) {
            return
        }
        // Published first, before any settings map is written.
        GiftViewModels.getGiftViewModel()?.lastSendGift?.value = LiveGiftViewModel.SentGift(giftId, count.toLong())

        val extraInfo = getGiftExtraInfo(giftId)
        if (extraInfo != null) {
            val buffInfos = extraInfo.giftBuffInfos
            if (buffInfos != null && !buffInfos.isEmpty()) {
                // The whole map is read, updated and written back, and only for gifts that have
                // buff infos. The count is stored under the gift id.
                val map = LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.getValue()
                map.put(giftId.toString(), count.toString())
                LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.setValue(map)
            }
        }

        // When a buff matches this count, its buff gift id is stored with the value "3" in the
        // sweep-light show-times map.
        val buffInfo = getGiftBuffInfo(count, giftId)
        if (buffInfo != null) {
            val buffId = buffInfo.buffGiftId
            val map = LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.getValue()
            map.put(buffId.toString(), "3")
            LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.setValue(map)
        }

        val diyExtraInfo = getGiftExtraInfo(giftId)
        if (diyExtraInfo != null && diyExtraInfo.diyGiftToolbarInfo != null) {
            // Only this map falls back to a new HashMap when the setting is null. It stores the
            // serialized selected items under the gift id.
            val map = LiveSettingKeys2.GIFT_DIY_CARD_LAST_SEND_IDS.getValue() ?: HashMap()
            map.put(giftId.toString(), selectedItems)
            LiveSettingKeys2.GIFT_DIY_CARD_LAST_SEND_IDS.setValue(map)
        }

        // The id is added as a string to the set of gifts sent on this client, and the set is
        // written back.
        val sentIds = LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.getValue()
        sentIds.add(giftId.toString())
        LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.setValue(sentIds)
    }
}
