package app.ktv.config

import androidx.recyclerview.widget.DiffUtil
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected.KtvRoomPendingListViewBinder
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.selected.KtvRoomSelectedListViewBinder

class MusicListDiffCallback(private val old: List<Any>, private val new: List<Any>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Items count as the same only at the same index with the same runtime class, so a moved
        // item is seen as a change rather than a move.
        return oldItemPosition == newItemPosition
                && old[oldItemPosition]::class.java == new[newItemPosition]::class.java
    }

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean {
        var isSame = false
        // Only the selected and pending music data types are compared; any other class is always
        // reported as changed.
        when (old[oldItemPosition]::class.java) {
            KtvRoomSelectedListViewBinder.KtvRoomSelectedMusicData::class.java -> {
                val oldData = old[oldItemPosition] as KtvRoomSelectedListViewBinder.KtvRoomSelectedMusicData
                val newData = new[newItemPosition] as KtvRoomSelectedListViewBinder.KtvRoomSelectedMusicData
                // Content is equal when isSameMusicAndSinger holds for the two music entries;
                // areItemsTheSame has already checked both have the same class, so the casts
                // succeed.
                isSame = oldData.musicPanel.music.isSameMusicAndSinger(newData.musicPanel.music)
            }
            KtvRoomPendingListViewBinder.KtvRoomPendingMusicData::class.java -> {
                val oldData = old[oldItemPosition] as KtvRoomPendingListViewBinder.KtvRoomPendingMusicData
                val newData = new[newItemPosition] as KtvRoomPendingListViewBinder.KtvRoomPendingMusicData
                isSame = oldData.musicPanel.music.isSameMusicAndSinger(newData.musicPanel.music)
            }
            else -> {
            }
        }
        return isSame
    }
}
