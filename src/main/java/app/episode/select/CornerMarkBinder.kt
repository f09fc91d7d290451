/*
 * Shows or hides an episode's corner tag according to the corner-mark type in its metadata; both
 * the cover and number view holders call it.
 */
package app.episode.select

import android.view.View
import android.widget.TextView
import app.feed.util.formatString
import app.model.media.history.UpdateType
import com.ss.android.ugc.aweme.R

/**
 * 角标绑定
 */
object CornerMarkBinder {

    fun bindCornerMark(view: TextView, data: EpisodeItem) {
        // Every branch sets visibility, so a recycled tag left visible by an earlier item is
        // hidden again for NONE; the two visible branches differ only in text and background.
        when(data.episodeMetaInfo.getCornerMarkType()) {
            UpdateType.NONE -> {
                view.visibility = View.GONE
            }
            UpdateType.UPDATE -> {
                view.visibility = View.VISIBLE
                view.text = formatString(R.string.update_text)
                view.setBackgroundResource(R.drawable.related_video_bg_copyright_long_video_item_type)
            }
            UpdateType.ANNOUNCE -> {
                view.visibility = View.VISIBLE
                view.text = formatString(R.string.announce_text)
                view.setBackgroundResource(R.drawable.related_video_bg_copyright_long_video_item_type_orange)
            }
        }
    }
}
