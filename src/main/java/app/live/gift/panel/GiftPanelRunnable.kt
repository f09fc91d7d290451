/*
 * Runnable wrapper that calls the holder's static panel-tap handler with its holder when run.
 */
package app.live.gift.panel

class GiftPanelRunnable(val holder: GiftItemViewHolder) : Runnable {
    override fun run() { GiftItemViewHolder.onPanelTapStatic(holder) }
}
