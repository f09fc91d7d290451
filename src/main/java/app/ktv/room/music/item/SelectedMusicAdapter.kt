/*
 * Binds each selected song to a SelectedMusicHolder, built in compact or regular form from the
 * constructor flag. Each holder gets the song, a fixed false flag, its index among the songs and
 * the shared callback. The index subtracts the non-song rows that come before the first song in
 * adapter.a, so those rows do not shift the song numbering.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R
import u.a.a.c

/**
 * 已点列表中歌曲更新到view上的实现
 *
 * @constructor
 *
 * @param callback 传给歌曲条目的回调接口
 * @param compact 是否是紧凑类型
 */
class SelectedMusicAdapter(
    private val callback: SelectedMusicHolder.SelectedMusicCallback,
    private val compact: Boolean = false
) :
    c<SelectedMusicAdapter.KtvRoomSelectedMusicData, SelectedMusicHolder>() {

    /**
     * 创建ui
     *
     * @param inflater 用于加载布局
     * @param parent 包含自己的view
     * @return 新生的ui
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): SelectedMusicHolder {
        val view = inflater.inflate(R.layout.garvinia_ktv_room_selected_music_item, parent, false)
        return SelectedMusicHolder(view, compact)
    }

    /**
     * 将歌曲更新到View上面
     *
     * @param holder 歌曲条目的ViewHolder
     * @param item 歌曲详细信息
     */
    override fun a(holder: SelectedMusicHolder, item: KtvRoomSelectedMusicData) {
        val musicPanel = item.musicPanel
        holder.bind(musicPanel, false, getDatePosition(holder), callback)
    }

    /**
     * 计算条目在已点歌曲中的位置，减去第一首歌曲之前的其他条目
     *
     * @param holder 歌曲条目的ViewHolder
     * @return 具体位置
     */
    private fun getDatePosition(holder: RecyclerView.ViewHolder): Int {
        // For a holder not yet laid out, adapterPosition is -1, so the loop does not run and -1 is
        // returned.
        val position = holder.adapterPosition
        val items = adapter.a
        var headerCount = 0
        // Example: items [header, header, song, song] at position 3 count i=0 and i=1, then break
        // at i=2, giving 3-2=1. Non-song rows after the first song are never subtracted.
        for (i in 0 until position) {
            if (i < items.size) {
                if (items[i] is KtvRoomSelectedMusicData) {
                    break
                }
                headerCount++
            }
        }
        return position - headerCount
    }

    /**
     * 已经点播歌曲业务相关的数据
     *
     * @property musicPanel 歌曲详细信息
     */
    data class KtvRoomSelectedMusicData(val musicPanel: AccompanimentSong) {

    }
}
