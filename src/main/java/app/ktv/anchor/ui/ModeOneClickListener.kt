/*
 * Click handler that switches the owner's view model to mode 1. The click is ignored while that
 * view model is null.
 */
package app.ktv.anchor.ui

import android.content.Context
import android.view.View
import app.flow.transition.KtvSongViewModel

/**
 * Click listener for mode 1 button
 */
class ModeOneClickListener(
    viewModel: KtvSongViewModel?,
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : View.OnClickListener {

    override fun onClick(view: View) {
        owner.viewModel?.setCurrentMode(1)
    }
}
