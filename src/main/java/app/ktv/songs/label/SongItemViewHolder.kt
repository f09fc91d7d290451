/*
 * Base holder for song rows in the list. bind fills the shared title, author, duration, cover and
 * score views from an AccompanimentSong, then calls bindExtra so that subclasses can fill their
 * own views. The shared views are looked up once, when the holder is constructed, and musicPanel
 * keeps the song that was bound last.
 */
package app.ktv.songs.label

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.config.KtvConfigs
import app.live.message.AccompanimentSong
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class SongItemViewHolder(itemView: View, val viewModel: KtvAnchorViewModel) :
    RecyclerView.ViewHolder(itemView) {
    val author: TextView = itemView.findViewById(R.id.songs_author)
    val cover: HSImageView = itemView.findViewById(R.id.songs_cover)
    val name: TextView = itemView.findViewById(R.id.songs_name)
    val score: TextView = itemView.findViewById(R.id.score)
    val time: TextView = itemView.findViewById(R.id.songs_time)
    /**
     * Reading this before the first bind throws UninitializedPropertyAccessException; bind sets it
     * before calling bindExtra, so subclasses can use it there.
     */
    lateinit var musicPanel: AccompanimentSong

    fun bind(accompanimentSong: AccompanimentSong, i: Int) {
        if (PatchProxy.proxy(arrayOf(accompanimentSong, Integer.valueOf(i)), this, changeQuickRedirect, false, 76333).isSupported) {
            return
        }
        musicPanel = accompanimentSong
        name.text = accompanimentSong.music.mTitle.trim()
        author.text = accompanimentSong.music.mAuthor.trim()
        time.text = TimeFormatter.formatDuration(accompanimentSong.music.duration)
        ImageLoader.setUrlImage(cover, accompanimentSong.music.coverUrl)
        // The score view shows only when the config exists with scoreEnabled == 1 and the song has
        // a non-empty tagText. A null config compares as null != 1 and hides the score. When the
        // score shows, the author gets a 4 dp left padding; otherwise the padding is reset to 0 on
        // the recycled view.
        if (KtvConfigs.getKtvConfig()?.scoreEnabled != 1) {
            score.visibility = View.GONE
            author.setPadding(0, 0, 0, 0)
        } else if (accompanimentSong.music.tagText == null || accompanimentSong.music.tagText.isEmpty()) {
            score.visibility = View.GONE
            author.setPadding(0, 0, 0, 0)
        } else {
            score.visibility = View.VISIBLE
            val dpToPxInt = ScreenUtils2.dpToPxInt(4f)
            author.setPadding(dpToPxInt, 0, 0, 0)
        }
        // Runs last, after all base views are set, and receives the same position that was passed
        // to bind.
        bindExtra(i)
    }

    abstract fun bindExtra(i: Int)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
