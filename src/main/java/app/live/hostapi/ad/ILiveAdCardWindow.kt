package app.live.hostapi.ad

import android.view.View

/**
 * The ad card that pops up above the room's ad entry.
 */
interface ILiveAdCardWindow {
    fun isShowing(): Boolean

    /** Shows the card at the anchor view after the delay (ms), with the given gravity. */
    fun showCard(anchor: View, gravity: Int = 0, delay: Long = 0L, loadFailed: Boolean = false)

    fun dismiss()

    /** Frees the card's resources; the window is not used again after this. */
    fun release()

    fun getCardView(): View?

    /** How long (ms) the card stays up. */
    fun getShowTime(): Long
}
