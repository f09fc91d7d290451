package app.ktv.anchor.ui

import android.content.Context
import android.view.View
import app.flow.transition.KtvSongViewModel

/**
 * Click listener for current mode button
 */
class CurrentModeClickListener(
    viewModel: KtvSongViewModel?,
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : View.OnClickListener {

    /**
     * Goes back to the previous mode, but mode 5 falls back to 0, so the button never reopens that
     * view.
     */
    override fun onClick(view: View) {
        val previousTab = owner.previousTab
        val mode = if (previousTab == 5) {
            0
        } else {
            owner.previousTab
        }
        // A null or negative previous tab also falls back to mode 0.
        owner.viewModel?.setCurrentMode(mode?.takeIf { it >= 0 } ?: 0)
    }
}
