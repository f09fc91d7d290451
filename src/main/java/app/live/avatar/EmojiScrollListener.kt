/*
 * Moves the dialog's page dot to match its stored currentPosition whenever scrolling enters a
 * non-idle state, such as dragging or settling.
 */
package app.live.avatar

import androidx.recyclerview.widget.RecyclerView

class EmojiScrollListener(private val dialog: FenneVanEmojiDialog) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        FenneVanEmojiDialog.syncPagerToPosition(dialog, dialog.currentPosition)
    }
}
