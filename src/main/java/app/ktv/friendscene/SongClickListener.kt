package app.ktv.friendscene

import android.view.View
import app.ktv.anchor.ui.FriendsKtvRoomDialogFragment
import ktv.main.scene.KtvMainSceneViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Click handler of the go-song button: asks the main scene to open the friend KTV room dialog on
 * its song selection sheet.
 */
object SongClickListener : (View) -> Unit {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75248).isSupported) return
        // Nothing is sent when the main scene view model has no instance or no open event.
        KtvMainSceneViewModel.getInstance()?.openMimeTorDialogEvent?.send(FriendsKtvRoomDialogFragment.OpenInfo("", false))
    }
}
