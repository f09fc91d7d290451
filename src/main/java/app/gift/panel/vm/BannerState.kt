/*
 * Closed set of four banner states, each a singleton object.
 */
package app.gift.panel.vm

sealed class BannerState {
    object Hidden : BannerState()
    object Visible : BannerState()
    object Shown : BannerState()
    object Ready : BannerState()
}
