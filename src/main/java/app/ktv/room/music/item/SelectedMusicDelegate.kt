/*
 * Adapts PendingMusicData items to SelectedMusicHolder rows. `c` inflates the row layout, and `a`
 * forwards the wrapped song, its position and the delegate's callback to holder.bind.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R

internal class SelectedMusicDelegate(
    private val callback: SelectedMusicHolder.SelectedMusicCallback
) : u.a.a.c<SelectedMusicDelegate.PendingMusicData, SelectedMusicHolder>() {

    override fun a(holder: SelectedMusicHolder, item: PendingMusicData) {
        // adapterPosition is read at call time and can be RecyclerView.NO_POSITION (-1) if the
        // holder is not attached to an adapter position.
        holder.bind(
            item.musicPanel,
            true,
            holder.adapterPosition,
            callback
        )
    }

    override fun c(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): SelectedMusicHolder {
        // The holder is built with false as its second argument, while bind later receives true.
        val holder = SelectedMusicHolder(
            inflater.inflate(
                R.layout.garvinia_ktv_room_selected_music_item,
                parent,
                false
            ), false
        )
        return holder
    }

    /**
     * 点歌列表-有歌曲数据
     */
    class PendingMusicData(val musicPanel: AccompanimentSong) {

        /**
         * Equality depends only on musicPanel, so two wrappers around equal songs are equal.
         * hashCode below uses the same field to stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingMusicData) return false

            if (musicPanel != other.musicPanel) return false

            return true
        }

        override fun hashCode(): Int {
            return musicPanel.hashCode()
        }

        override fun toString(): String {
            return "KtvRoomPendingMusicData(musicPanel=$musicPanel)"
        }
    }
}
