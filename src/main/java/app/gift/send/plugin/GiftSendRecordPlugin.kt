/*
 * Records a qualifying gift send in the gift view model and in persisted settings, and always
 * returns Pass without calling next. The sent id is resolved to a value gift id, with props first
 * mapped through the prop list. That id then feeds the last-sent struct, the buff-card last-sent
 * and sweep-light maps, the DIY last-sent token map and the sent-in-client set. Each setting is
 * read, mutated and assigned back.
 */
package app.gift.send.plugin

import app.prefs.LiveSettingKeys2
import app.gift.effect.LiveGiftViewModel
import app.gift.effect.popup.PropListManager
import app.gift.helper.GiftViewModels
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getGiftExtraInfo
import app.gift.helper.getGiftValueById
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.info.SendGiftFrom
import app.gift.message2.PluginInfo
import app.prefs.LivePluginProperties

class GiftSendRecordPlugin : BaseGiftInterceptor() {

    override fun execute(
        params: PluginContext,
        pluginHandlerList: List<PluginHandler>,
        next: (PluginResponse) -> Unit
    ): PluginResponse {
        val state = params.state

        // only gifts from the gift dialog, or DIY gifts from the JSB page, are recorded
        if (state.sendGiftFrom != SendGiftFrom.GiftDialog
            && (state.sendGiftFrom != SendGiftFrom.JsbPage
                    || getGiftExtraInfo(giftId = state.id)?.diyGiftToolbarInfo == null)) {
            return PluginResponse.Pass
        }
        val giftId = if (state.isProp) {
            // A prop with no gift falls back to 0, so recording is skipped unless 0 itself maps to
            // a value gift.
            PropListManager.instance.getProp(state.id)?.gift?.giftId ?: 0L
        } else {
            state.id
        }
        // Records go under the value gift mapped to this id, or this id itself when no mapping
        // exists.
        val valueGiftId = getGiftValueById(giftId) ?: giftId
        val buffLevel = state.buffLevel
        // Serialized before the id check but stored only for DIY gifts.
        val token = PluginInfo.helper.serialize(state.pluginInfo, 1)
        // Non-positive ids skip every write below.
        if (valueGiftId > 0) {
            GiftViewModels.getGiftViewModel()?.lastSendGiftId2?.value = LiveGiftViewModel.GiftStruct(valueGiftId, buffLevel)
            getGiftExtraInfo(valueGiftId)?.giftBuffInfos?.takeIf { it.isNotEmpty() }?.let {
                // Reassigning the same map passes the mutation back through the setting's setter.
                val map = LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.value
                map.put(valueGiftId.toString(), buffLevel.toString())
                LiveSettingKeys2.GIFT_BUFF_CARD_LAST_SEND_IDS.value = map
            }
            getGiftBuffInfo(buffLevel, valueGiftId)?.let { buffInfo ->
                val map = LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.value
                // Keyed by the buff gift id rather than the value gift id, and reset to "3" on
                // every send.
                map.put(buffInfo.buffGiftId.toString(), "3")
                LiveSettingKeys2.GIFT_BUFF_CARD_SWEEP_LIGHT_SHOW_TIMES.value = map
            }
            getGiftExtraInfo(valueGiftId)?.diyGiftToolbarInfo?.also {
                // Only this setting is null-checked; a missing map starts empty.
                val map = LiveSettingKeys2.GIFT_DIY_CARD_LAST_SEND_IDS.value ?: HashMap()
                map.put(valueGiftId.toString(), token)
                LiveSettingKeys2.GIFT_DIY_CARD_LAST_SEND_IDS.value = map
            }
            val sentIds = LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.value
            sentIds.add(valueGiftId.toString())
            LiveSettingKeys2.GIFT_HAS_SEND_IN_CLIENT.value = sentIds
        }

        return PluginResponse.Pass
    }
}
