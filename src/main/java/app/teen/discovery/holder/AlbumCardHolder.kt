/*
 * Fills a teen album card with its cover, title, hotspot tag and an episodes-and-plays line, and
 * attaches a click listener for that album. `bind` stores the album id that `onShow` later logs as
 * a show event, so `onShow` reports null until the holder has been bound at least once.
 */
package app.teen.discovery.holder

import android.view.View
import android.widget.TextView
import app.common.util.NumberFormatter
import app.feed.types.ImageLoader
import app.mix.tracking.CompilationLogger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo
import discovery.learning.callback.Minifiable

class AlbumCardHolder(val view: View, fragmentContext: Minifiable, val enterFrom: String?) : AbstractAlbumHolder(view, fragmentContext) {
    var coverImage: RemoteImageView = view.findViewById(R.id.discovery_item_card)
    var titleText: TextView = view.findViewById(R.id.discovery_item_desc)
    var hotspotTag: TextView = view.findViewById(R.id.discovery_item_hotspot)
    var statText: TextView = view.findViewById(R.id.discovery_item_stat)
    /**
     * Overwritten on every bind, so a recycled holder logs the most recently bound album.
     */
    var albumId:String? = null

    fun bind(albumInfo: TeenAlbumInfo) {
        albumId = albumInfo.albumId
        ImageLoader.loadModelWithSize(coverImage, albumInfo.coverUrlModel, coverImage.width, coverImage.height)
        bindHotspot(albumInfo)
        titleText.text = albumInfo.title ?: ""
        bindStat(albumInfo)
        view.setOnClickListener(AlbumClickListener(this, albumInfo))
    }

    private fun bindHotspot(albumInfo: TeenAlbumInfo) {
        val icon = albumInfo.icon
        // A missing icon and any icon type other than 1 both hide the tag.
        if (icon != null) {
            // Icon type 1 marks a hotspot album
            hotspotTag.visibility = if (icon.iconType == 1) View.VISIBLE else View.GONE
        } else {
            hotspotTag.visibility = View.GONE
        }
    }

    private fun bindStat(albumInfo: TeenAlbumInfo) {
        // The default of 1 only applies when status exists without a play count, because the text
        // is set only inside the status block.
        val playTimes = albumInfo.status?.playTimes ?: 1L
        // With no status the text is cleared, so a recycled holder does not show the
        // previous album's stats.
        statText.text = ""
        // With 12 episodes and 15300 plays, the format string gets "12" and the formatted count; a
        // missing episode count shows as "1".
        albumInfo.status?.let { status ->
            statText.text = view.context.resources.getString(
                R.string.discovery_item_stat,
                status.totalEpisode?.toString() ?: "1",
                NumberFormatter.formatCount(playTimes)
            )
        }
    }

    override fun onShow() {
        // Fires on each `onShow` call, with the page fixed to discover.
        CompilationLogger.logEvent(
            compilationId = albumId,
            enterFrom = enterFrom,
            eventName = "compilation_show",
            page = "discover",
        )
    }
}
