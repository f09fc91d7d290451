package live.android.sdk.impl.ktv.base.panel

import androidx.fragment.app.FragmentActivity
import app.ktv.privinix.dialog.KtvDialogFragmentV2
import app.privinix.anchor.KtvSongViewModel
import app.thread2.ForegroundTracker

/** Opens the anchor's karaoke song dialog from outside the anchor's widget. */
object KtvPanelHelper {

    /**
     * Shows the song dialog of the anchor's view model, on the page [songViewType] (3: the songs
     * ordered), over the activity in front; nothing happens without one.
     */
    @JvmStatic
    fun openSongPanel(
        viewModel: KtvSongViewModel,
        songViewType: Int,
        autoPlay: Boolean,
        fromUser: Boolean,
        fullScreen: Boolean,
        tabName: String
    ) {
        val activity = ForegroundTracker.getCurrentActivity() as? FragmentActivity ?: return
        KtvDialogFragmentV2.createInstance(viewModel, songViewType)
            .showSafely(activity.supportFragmentManager, "KtvDialogFragmentV2")
    }
}
