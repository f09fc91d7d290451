/*
 * Extends the multi-type adapter with a position lookup that first tries plain equality. For songs
 * it falls back to matching the music id, so a different object for the same song still finds its
 * row.
 */
package app.ktv.songs.label

import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import me.drakeet.multitype.MultiTypeAdapter

class PanelListAdapter : MultiTypeAdapter() {
    fun indexOf(panel: Any): Int {
        // Each method first asks PatchProxy whether a patch handles the call, and returns the
        // patch's result when it does.
        val result = PatchProxy.proxy(arrayOf<Any?>(panel), this, changeQuickRedirect, false, 76588)
        if (result.isSupported) {
            return result.result as Int
        }
        val index = getItems().indexOf(panel)
        // Not the same instance: look for a panel holding the same song
        if (index < 0) {
            for (i in getItems().indices) {
                if (getItems()[i] is AccompanimentSong && panel is AccompanimentSong) {
                    val item = getItems()[i] as AccompanimentSong
                    if (item.music.id == panel.music.id) {
                        return i
                    }
                }
            }
        }
        // Stays -1 when neither equality nor a music id match succeeds, which includes any panel
        // that is not an AccompanimentSong.
        return index
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
