/*
 * A base row holder that fills in a song's cover, trimmed title and author, tags and formatted
 * duration from an AccompanimentSong. Views are looked up once at construction and rewritten on
 * each bindSong call, which subclasses may override. coverImage is protected so that subclasses
 * can use it.
 */
package interactive.songset.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.ktv.config.buildSongTagsFromItem
import app.live.message.AccompanimentSong
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvMusicTagsView

open class SongInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val coverImage: HSImageView = itemView.findViewById(R.id.song_cover)
    private val nameText = itemView.findViewById<TextView>(R.id.song_name)
    private val tagsView = itemView.findViewById<KtvMusicTagsView>(R.id.music_tags)
    private val authorText = itemView.findViewById<TextView>(R.id.song_author)
    private val timeText = itemView.findViewById<TextView>(R.id.song_time)

    open fun bindSong(panel: AccompanimentSong) {
        nameText.text = panel.songDetail.title.trim()
        authorText.text = panel.songDetail.author.trim()
        ImageLoader.showUrl(coverImage, panel.songDetail.newCoverUrl)

        val tags = buildSongTagsFromItem(panel)
        // With tags, the author text sits 4dp to their right. With no tags, the tag view is set to
        // GONE and the author gets a 12dp left margin instead. Both values are converted to
        // pixels.
        if (!tags.isNullOrEmpty()) {
            tagsView.visibility = View.VISIBLE
            tagsView.setTags(tags)
            authorText.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(4.0f))
        } else {
            tagsView.visibility = View.GONE
            authorText.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(12.0f))
        }

        timeText.text = TimeFormatter.formatDuration(panel.songDetail.duration)
    }
}
