/*
 * Creates and binds SongSelectViewHolder rows for AccompanimentSong items. Every holder it creates
 * receives the same view model and download callback given to this binder, so all rows report
 * downloads to one listener.
 */
package app.ktv.songs.label

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.live.message.AccompanimentSong
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.download.TrackDownloader.DownloadListener2
import u.a.a.c

class SongItemBinder(val viewModel: KtvAnchorViewModel, val downloadCallback: DownloadListener2) : c<Any, RecyclerView.ViewHolder>() {

    /**
     * Inflates garvinia_item_ktv_songs with attachToRoot false into a new SongSelectViewHolder,
     * unless a patch returns a holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 76541)
        return if (result.isSupported) {
            result.result as SongSelectViewHolder
        } else SongSelectViewHolder(downloadCallback, viewModel,
                inflater.inflate(R.layout.garvinia_item_ktv_songs, parent, false))
    }

    /**
     * The item arrives as Any and is cast to AccompanimentSong before the patch check, so any
     * other item type throws ClassCastException. The holder's current adapterPosition is passed to
     * bind together with the song.
     */
    override fun a(viewHolder: RecyclerView.ViewHolder, item: Any) {
        val holder = viewHolder as SongSelectViewHolder
        val song = item as AccompanimentSong
        if (PatchProxy.proxy(arrayOf<Any>(holder, song), this, changeQuickRedirect, false, 76540).isSupported) {
            return
        }
        holder.bind(song, holder.adapterPosition)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
