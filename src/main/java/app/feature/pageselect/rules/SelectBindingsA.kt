/*
 * Registers the event handlers for the gift selected state. Given that state's scope, it ties
 * eight event classes to eight handler objects, one each. Each handler is built once, at
 * registration, with the same scope, so it can create its transitions from it.
 */
package app.feature.pageselect.rules

import app.common.util.StateMachine

internal object SelectBindingsA : (StateMachine.StoreBuilder<GiftPanelState.SelectionState, GiftPanelState.PanelEvent, GiftPanelState.ModeState>.StateScope<GiftPanelState.SelectionState.GiftSelectedState>) -> Unit {
    /**
     * Takes the gift selected scope and returns nothing; its whole effect is the registrations
     * made on that scope.
     */
    override operator fun invoke(
        scope: StateMachine.StoreBuilder<
                GiftPanelState.SelectionState,
                GiftPanelState.PanelEvent,
                GiftPanelState.ModeState
                >.StateScope<
                GiftPanelState.SelectionState.GiftSelectedState
                >
    ) {
        // Each registration matches any instance of one event class; what is done with the event
        // is decided inside that handler class.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.HideDialogEvent::class.java
            ),
            ContentLoadFromGroupHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ResetDialogEvent::class.java
            ),
            ContentLoadFromOptionHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SelectGiftEvent::class.java
            ),
            ContentLoadFromPayloadHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.TriggerGroupEvent::class.java
            ),
            ContentLoadFromOptionStateHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.SendGiftEvent::class.java
            ),
            ContentLoadFromDetailHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ShowBuffWidgetEvent::class.java
            ),
            ContentLoadFromSettingsHandler(scope)
        )
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ShowCustomGiftSelectPanelEvent::class.java
            ),
            ContentLoadFromTaskHandler(scope)
        )
        // Events with no registration in this list, such as combo-finish or send-group-gift, get
        // no handler from this object.
        scope.on(
            StateMachine.Matcher2.Matcher.any(
                GiftPanelState.PanelEvent.ClickDiyGiftTabEvent::class.java
            ),
            ContentLoadFromBitmapHandler(scope)
        )
    }
}
