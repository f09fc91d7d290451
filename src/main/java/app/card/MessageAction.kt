/*
 * Two-value state, Show or Hide, held inside MessageTimeTracker's state machine.
 */
package app.card

internal sealed class MessageAction {
    object Show: MessageAction()
    object Hide: MessageAction()
}
