/*
 * Feeds RecyclerView DiffUtil a comparison of two mixed item lists. Items match only at the same
 * index with the same runtime class, so moves are never detected. Contents count as equal only for
 * selected or pending music entries whose music passes isSameMusicAndSinger.
 */
package app.ktv.config

import androidx.recyclerview.widget.DiffUtil
import app.ktv.room.music.item.SelectedMusicAdapter
import app.ktv.room.music.item.SelectedMusicDelegate

class MusicListDiffCallback(private val old: List<Any>, private val new: List<Any>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // An insertion shifts later indexes, so the items after it compare as different rather
        // than moved.
        return oldItemPosition == newItemPosition
                && old[oldItemPosition]::class.java == new[newItemPosition]::class.java
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        // Any other item class stays false, so it is always rebound.
        var isSame = false
        when (old[oldItemPosition]::class.java) {
            SelectedMusicAdapter.KtvRoomSelectedMusicData::class.java -> {
                val oldData = old[oldItemPosition] as SelectedMusicAdapter.KtvRoomSelectedMusicData
                // DiffUtil calls this only after areItemsTheSame returned true, so both items
                // share the class and the cast holds.
                val newData = new[newItemPosition] as SelectedMusicAdapter.KtvRoomSelectedMusicData
                isSame = isSameMusicAndSinger(oldData.musicPanel.music, newData.musicPanel.music)
            }
            SelectedMusicDelegate.PendingMusicData::class.java -> {
                val oldData = old[oldItemPosition] as SelectedMusicDelegate.PendingMusicData
                val newData = new[newItemPosition] as SelectedMusicDelegate.PendingMusicData
                isSame = isSameMusicAndSinger(oldData.musicPanel.music, newData.musicPanel.music)
            }
            else -> {
            }
        }
        return isSame
    }
}
