/*
 * Observer on a song list. Whenever the list changes, it asks the room dialog view model to
 * auto-download its top songs, but only while the widget's context reports a Wi-Fi connection.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import app.ktv.challenge.view.KtvRoomDialogViewModel
import java.util.ArrayList

class WifiSongListObserver(
    private val roomViewModel: KtvRoomDialogViewModel,
    private val widget: KtvRoomCardWidget
) : Observer<ArrayList<*>?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(songList: ArrayList<*>?) {
        if (PatchProxy.proxy(arrayOf(songList), this, changeQuickRedirect, false, 77948).isSupported) {
            return
        }
        // The list's contents are never read, so any emission, including null or an empty list,
        // triggers the Wi-Fi check and, on Wi-Fi, the download.
        if (NetworkUtils.isWifi(widget.context)) {
            roomViewModel.autoDownloadTopSongs()
        }
    }
}
