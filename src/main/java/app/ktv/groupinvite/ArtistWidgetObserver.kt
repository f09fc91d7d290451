/*
 * Lifecycle observer that asks the artist song widget to refresh its songs on each change. The
 * delivered value is only cast for PatchProxy and is never passed to the widget.
 */
package app.ktv.groupinvite

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.base.artist.widget.KtvArtistSongWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ArtistWidgetObserver<T>(private val widget: KtvArtistSongWidget) : Observer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(list: T) {
        // T must be a List or null, or this cast throws; a supported PatchProxy result skips the
        // refresh.
        if (PatchProxy.proxy(arrayOf<Any?>(list as List<*>?), this, changeQuickRedirect, false, 78321).isSupported) {
            return
        }
        widget.refreshSongs()
    }
}
