/*
 * Presenter that hooks itself into the gift action manager as an interceptor and also observes
 * gift panel state, sending both to the banner plugins read from the gift config. Panel events go
 * through invoke, which asks each plugin a question picked by the event type. Buff-selection
 * states go through showBuffTriggerIfNeed.
 */
package app.feature.pageselect.rules

import app.gift.effect.LiveGiftViewModel
import app.gift.factory.GiftBannerHandler
import app.gift.helper.GiftViewModels

/**
 * 礼物对话框的presenter
 */
class GiftDialogPresenter(
    val giftContext: LiveGiftViewModel
) : (GiftPanelState.PanelEvent) -> Boolean {

    /**
     * Read once at construction. It is null if the config or its plugin list is null. Entries may
     * be null, and every loop skips them.
     */
    val listeners: List<GiftBannerHandler?>?

    init {
        giftContext.giftActionManager2.interceptors.addInterceptor(this)
        GiftViewModels.observeGiftState("GiftDialogViewModel", null) {
            if (it is GiftPanelState.SelectionState.BuffSelectedState) {
                showBuffTriggerIfNeed(it)
            }
        }
        listeners = GiftViewModels.getGiftConfig()?.getBannerPlugins()
    }

    /**
     * The canShow results are ignored here. Every non-null plugin is asked, with buffPanel when it
     * is set, otherwise curPanel.
     */
    private fun showBuffTriggerIfNeed(buffSelectedState: GiftPanelState.SelectionState.BuffSelectedState) {
        if (buffSelectedState.buffPanel != null) {
            listeners?.forEach {
                it?.canShow(buffSelectedState.buffPanel)
            }
        } else {
            listeners?.forEach {
                it?.canShow(buffSelectedState.curPanel)
            }
        }
    }

    override fun invoke(event: GiftPanelState.PanelEvent): Boolean {
        // any stops at the first plugin that answers true, so later plugins are not asked. A null
        // list yields false.
        val any = listeners?.any { listener ->
            listener != null && when (event) {
                is GiftPanelState.PanelEvent.SelectGiftEvent -> listener.canShow(event.panel)
                is GiftPanelState.PanelEvent.ChangeReceiverEvent -> listener.isUserEligible(event.toUser)
                is GiftPanelState.PanelEvent.SendGiftEvent -> listener.canShowAt(
                    event.panel,
                    event.amount
                )
                is GiftPanelState.PanelEvent.ComboFinishEvent -> listener.canClick(event.panel)
                is GiftPanelState.PanelEvent.HideDialogEvent -> listener.isEnabled()
                is GiftPanelState.PanelEvent.OpenDialogEvent -> {
                    // Returning false keeps any iterating, so every non-null plugin is released
                    // and the overall result is false.
                    listener.release()
                    false
                }
                is GiftPanelState.PanelEvent.TriggerGroupEvent -> listener.isVisible(event.panel)
                is GiftPanelState.PanelEvent.ResetDialogEvent,
                is GiftPanelState.PanelEvent.ChangeTabEvent -> {
                    listener.canShow(null)
                }
                else -> false
            }
        } ?: false
        return any
    }
}
