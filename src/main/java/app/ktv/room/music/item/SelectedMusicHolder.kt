package app.ktv.room.music.item

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ktv.music.stats.isCurrentAnchorLinking
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.R

/**
 * One row of the KTV room's selected-song list: its position, the song and its singer, who
 * ordered it, and the row's actions (pause or restart the playing song, pin a waiting song to the
 * top, invite its orderer to the mic, remove it), which go to the list's callback.
 */
class SelectedMusicHolder(itemView: View, private val compact: Boolean) : RecyclerView.ViewHolder(itemView) {

    /**
     * The list's owner: it plays, pins and removes songs and answers what the rows show.
     */
    interface SelectedMusicCallback {
        fun removeMusic(musicPanel: AccompanimentSong)

        /** Pauses (isSelected false) or restarts (true) the playing song. */
        fun onMusicSelected(musicPanel: AccompanimentSong, isSelected: Boolean)

        fun onMusicTop(musicPanel: AccompanimentSong)

        fun getSequenceMode(): Int

        /** Whether the current user may invite a song's orderer to the mic. */
        fun canLink(): Boolean

        /** How many mic seats are taken. */
        fun getMicSeatCount(): Int

        fun onSingingChanged(item: Any) {
        }
    }

    private val indexView: TextView = itemView.findViewById(R.id.ktv_selected_music_index)
    private val titleView: TextView = itemView.findViewById(R.id.ktv_selected_music_title)
    private val singerView: TextView = itemView.findViewById(R.id.ktv_selected_music_singer)
    private val orderUserView: TextView = itemView.findViewById(R.id.ktv_selected_music_order_user)
    private val stickyBtn: View = itemView.findViewById(R.id.ktv_selected_music_sticky)
    private val upLinkBtn: View = itemView.findViewById(R.id.ktv_selected_music_up_link)
    private val removeBtn: View = itemView.findViewById(R.id.ktv_selected_music_remove)

    /** Pauses or restarts the playing song; selected while the song is paused. */
    val pauseRestartBtn: View = itemView.findViewById(R.id.ktv_selected_music_pause_restart)

    /** Whether the current user is the anchor, who talks on the mic and manages the list. */
    var isTalkEnabled: Boolean = false

    /** Whether the row shows the anchor's actions. */
    var anchorMode: Boolean = false

    fun setPauseRestartSelected(selected: Boolean) {
        pauseRestartBtn.isSelected = selected
    }

    /**
     * Fills the row; pending rows are the songs still waiting, the others the song that plays.
     * index counts the song rows only, from 0.
     */
    fun bind(musicPanel: AccompanimentSong, pending: Boolean, index: Int, callback: SelectedMusicCallback) {
        isTalkEnabled = isCurrentAnchorLinking()
        anchorMode = isTalkEnabled
        val song = musicPanel.music
        indexView.text = (index + 1).toString()
        titleView.text = song.title
        singerView.text = song.author
        singerView.visibility = if (compact || song.author.isNullOrEmpty()) View.GONE else View.VISIBLE
        val orderUser = song.orderInfo?.userInfo
        orderUserView.text = orderUser?.nickname ?: ""

        pauseRestartBtn.visibility = if (!pending && anchorMode) View.VISIBLE else View.GONE
        pauseRestartBtn.setOnClickListener(PauseRestartClickListener(this, callback, musicPanel)::invoke)

        stickyBtn.visibility = if (pending && anchorMode) View.VISIBLE else View.GONE
        stickyBtn.setOnClickListener(StickyClickListener(this, callback, musicPanel))

        upLinkBtn.visibility = if (pending && orderUser != null && callback.canLink()) View.VISIBLE else View.GONE
        upLinkBtn.setOnClickListener(UpLinkClickListener(this, callback, musicPanel))

        removeBtn.visibility = if (pending && anchorMode) View.VISIBLE else View.GONE
        removeBtn.setOnClickListener { callback.removeMusic(musicPanel) }
    }
}
