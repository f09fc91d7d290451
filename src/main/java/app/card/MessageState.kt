/*
 * Running and Idle effects that MessageTimeTracker applies after each state switch.
 */
package app.card

sealed class MessageState {
    object Running: MessageState()
    object Idle: MessageState()
}
