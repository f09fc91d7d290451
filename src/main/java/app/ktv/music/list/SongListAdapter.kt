/*
 * Binds accompaniment songs into SongTabViewHolder rows for a song list. Each new holder gets the
 * shared search callback plus this list's sort order and key. Binding hands the song to bindSong
 * unless a Robust patch handles the call.
 */
package app.ktv.music.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ktv.groupdialog.SearchHighlightable
import app.ktv.groupdialog.SongTabViewHolder
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import u.a.a.c

class SongListAdapter(
    val callback: SearchHighlightable
) : c<Any, RecyclerView.ViewHolder>() {

    /**
     * Read only when a holder is created, so a later change affects only rows created afterwards.
     * It is null until set.
     */
    var listKey: String? = null

    /**
     * Defaults to "hot". Like listKey, it is passed to each holder when that holder is created.
     */
    var sortOrder = "hot"

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 73041)
        if (result.isSupported) {
            return result.result as SongTabViewHolder
        }
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        return SongTabViewHolder(inflater.inflate(R.layout.garvinia_ktv_music_list_view_holder_song, parent, false), callback, sortOrder, listKey)
    }

    override fun a(holder: RecyclerView.ViewHolder, item: Any) {
        val songTabViewHolder = holder as SongTabViewHolder
        val song = item as AccompanimentSong
        if (PatchProxy.proxy(arrayOf<Any>(songTabViewHolder, song), this, changeQuickRedirect, false, 73040).isSupported) {
            return
        }
        songTabViewHolder.bindSong(song)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
