package app.live.gift.panel

import app.feature.pageselect.rules.GiftPanelState
import app.gift.helper.GiftViewModels
import app.gift.helper.getCurrentGiftState
import app.gift.item.ItemBase

class GroupComboCallback(private val panel: ItemBase<*>) : Runnable {
    override fun run() {
        val state = getCurrentGiftState()
        val count = if (state is GiftPanelState.SelectionState.BuffSelectedState) state.buffPanel?.count ?: 0 else 0
        GiftViewModels.postGiftEvent(GiftPanelState.PanelEvent.SendGiftEvent(panel, 1, 3, count))
    }
}
