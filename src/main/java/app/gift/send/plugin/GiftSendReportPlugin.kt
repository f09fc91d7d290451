/*
 * Handles a finished gift send in dispatch: it updates combo counters on the gift dialog and then
 * reports the send through GiftReporter. Parameters from every listener are merged into one map
 * and passed to each report. A report is sent for the gift itself, plus extra reports for
 * customize items, the buff gift and the value-mapped gift when they apply. Combo updates need an
 * active context, and reporting needs a non-null result.
 */
package app.gift.send.plugin

import app.gift.effect.ComboCounter
import app.gift.helper.GiftViewModels
import app.gift.helper.findDiyGiftId
import app.gift.helper.getGiftBuffInfo
import app.gift.helper.getGiftValueById
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.info.SendGiftFrom
import app.gift.message2.GiftActionResult
import app.gift.message3.GiftReporter
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager

class GiftSendReportPlugin : BaseGiftInterceptor() {

    override fun dispatch(
        ctx: PluginContext,
        data: GiftActionResult?,
        listener: List<PluginHandler>,
        next: (PluginResponse) -> Unit
    ) {
        // A count of zero or less ends dispatch with no combo update and no report.
        if (ctx.executor.count <= 0) return

        val map = LinkedHashMap<String, String>()
        // LinkedHashMap keeps listener order, and a key from a later listener overwrites an
        // earlier one.
        listener.forEach { map.putAll(it.getParams()) }

        // Combo counters change only for an active context; reporting below still runs when the
        // context is inactive.
        if (ctx.isActive) {
            (GiftViewModels.getGiftViewModel()?.dialogContext2?.value as ComboCounter?)?.apply {
                giftCount += ctx.executor.count
            }

            (GiftViewModels.getGiftViewModel()?.dialogContext2?.value as ComboCounter?)?.apply {
                // Example: count 5, gift price 10 and a buff gift priced 4 add 5*10 + 5*4 = 70;
                // with no buff the sum is 50. An unknown price counts as 0.
                sendCount +=
                        if (ctx.state.buffLevel > 0) {
                            ctx.executor.count * (ctx.executor.giftInfo?.diamondCount ?: 0) +
                                    ctx.executor.count * (GiftManager.inst().findGiftById(
                                        getGiftBuffInfo(ctx.state.buffLevel, ctx.state.id)?.buffGiftId ?: 0L
                                    )?.diamondCount ?: 0)
                        } else {
                            ctx.executor.count * (ctx.executor.giftInfo?.diamondCount ?: 0)
                        }
                // comboState is decremented before sendCombo is called, so sendCombo sees the
                // reduced state.
                comboState -= 1
                sendCombo()
            }
        }

        // A gift not found in GiftManager is reported with a price of 0.
        val giftDiamondCount = GiftManager.inst().findGiftById(ctx.state.id)?.diamondCount ?: 0

        data?.let {
            val pluginInfo = ctx.state.pluginInfo
            // Plugin info turns the send into a customize report; the price from findDiyGiftId
            // becomes customizePriceDiff, and without plugin info the diff is 0.
            val giftPrice = if (pluginInfo != null) {
                val customizeItems = ArrayList<Int>()
                pluginInfo.forEach { info -> customizeItems.add(info.pluginId) }
                val price = findDiyGiftId(
                    ctx.state.id,
                    giftDiamondCount,
                    pluginInfo
                )
                GiftReporter.reportCustomizeItem(
                    ctx.state.id,
                    customizeItems,
                    price,
                    ctx.executor.count / ctx.state.groupCount,
                    ctx.state.groupCount,
                    ctx.state.sendGiftFrom == SendGiftFrom.JsbPage
                )
                price
            } else {
                0L
            }
            val n = ctx.state
            GiftReporter.sendGift(
                n,
                n.finalToUserId,
                n.room,
                ctx.executor.count / n.groupCount,
                n.groupCount,
                it,
                n.source,
                true,
                map,
                ctx.executor.extraParams,
                isCustomize = n.isCustomizeGift,
                customizePrice = giftDiamondCount,
                customizePriceDiff = giftPrice
            )
            val buffGiftId = getGiftBuffInfo(ctx.state.buffLevel, ctx.state.id)?.buffGiftId
            // The buff gift gets its own report with buffLevel reset to 0 on the copied state and
            // a fixed "gift_panel" page, while the original buff level is passed separately.
            if (ctx.state.buffLevel > 0 && buffGiftId != null) {
                GiftReporter.sendGift(
                    n.copy(id = buffGiftId, buffLevel = 0),
                    n.finalToUserId,
                    n.room,
                    ctx.executor.count / n.groupCount,
                    n.groupCount,
                    it,
                    vsGiftEventPage = "gift_panel",
                    true,
                    map,
                    ctx.executor.extraParams,
                    ctx.state.buffLevel
                )
            }
            // A value-mapped gift id adds a third report under that id, again with buffLevel 0.
            val effectGiftId = getGiftValueById(ctx.state.id)
            if (effectGiftId != null) {
                GiftReporter.sendGift(
                    n.copy(id = effectGiftId, buffLevel = 0),
                    n.finalToUserId,
                    n.room,
                    ctx.executor.count / n.groupCount,
                    n.groupCount,
                    it,
                    n.source,
                    true,
                    map,
                    ctx.executor.extraParams
                )
            }
        }
    }
}
