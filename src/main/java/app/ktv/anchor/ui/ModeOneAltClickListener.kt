/*
 * Click handler that sets mode 1 on the owner fragment's view model. Nothing happens when that
 * view model is null.
 */
package app.ktv.anchor.ui

import android.content.Context
import android.view.View
import app.flow.transition.KtvSongViewModel

/**
 * Alternative click listener for mode 1 button
 */
class ModeOneAltClickListener(
    viewModel: KtvSongViewModel?,
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.viewModel?.setCurrentMode(1)
    }
}
