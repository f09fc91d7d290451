/*
 * Side effects attached to tray transitions, turned into the widget's onBusy and onIdle calls.
 */
package app.gift.tray

sealed class TrayEffect {
    object BusyEffect : TrayEffect()
    object IdleEffect : TrayEffect()
}
