/*
 * Start and Stop inputs that drive MessageTimeTracker's two-state machine.
 */
package app.card

sealed class MessageEvent {
    object Start: MessageEvent()
    object Stop: MessageEvent()
}
