/*
 * When an artist is picked, stores it as the owner's view model currentTab and then switches to
 * mode 5. Both steps are skipped if the view model is null.
 */
package app.ktv.anchor.ui

import android.content.Context
import app.artist.model.Artist
import app.flow.transition.KtvSongViewModel

/**
 * Lambda for handling song selection
 */
class SongSelectedLambda(
    viewModel: KtvSongViewModel?,
    private val owner: FriendsKtvRoomDialogFragment,
    context: Context?
) : (Artist) -> Unit {

    override fun invoke(artist: Artist) {
        owner.viewModel?.currentTab = artist
        owner.viewModel?.setCurrentMode(5)
    }
}
