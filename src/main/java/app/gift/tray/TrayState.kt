/*
 * The two tray states; the controller's machine starts in IdleState.
 */
package app.gift.tray

sealed class TrayState {
    object BusyState : TrayState()
    object IdleState : TrayState()
}
