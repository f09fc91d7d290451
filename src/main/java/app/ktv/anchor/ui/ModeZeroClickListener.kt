/*
 * Click handler that switches the owner's view model to mode 0. The click does nothing while that
 * view model is null.
 */
package app.ktv.anchor.ui

import android.content.Context
import android.view.View
import app.flow.transition.KtvSongViewModel

/**
 * Click listener for mode 0 button
 */
class ModeZeroClickListener(
    viewModel: KtvSongViewModel?,
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.viewModel?.setCurrentMode(0)
    }
}
