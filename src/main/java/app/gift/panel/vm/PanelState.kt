/*
 * Closed set of four panel states, each a stateless singleton.
 */
package app.gift.panel.vm

sealed class PanelState {
    object Idle : PanelState()
    object Pending : PanelState()
    object Done : PanelState()
    object Failed : PanelState()
}
