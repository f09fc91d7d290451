/*
 * Events passed to the tray state machine through sendEvent to ask for busy or idle.
 */
package app.gift.tray

sealed class TrayEvent {
    object BusyEvent : TrayEvent()
    object IdleEvent : TrayEvent()
}
