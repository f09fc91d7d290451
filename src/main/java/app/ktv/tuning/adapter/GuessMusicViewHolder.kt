/*
 * Binds an AccompanimentSong to a list row that shows its cover, title, singer and a download
 * status label. A tap on the row goes through a debounced click to GuessMusicClickAction, which
 * gets this holder and the song. bindData must run first: it stores the song in panel, which
 * updateDownloadStatus reads through requiredPanel. Each method first passes its call to
 * PatchProxy with changeQuickRedirect and returns early when the result reports the call as
 * supported.
 */
package app.ktv.tuning.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.ui.util.debounceClick
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.message.AccompanimentSong

class GuessMusicViewHolder(
    view: View,
    val onItemSelectedAction: (AccompanimentSong) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * Holds the last bound song. It is null until bindData runs and is replaced each time the row
     * is recycled and rebound.
     */
    var panel: AccompanimentSong? = null
    val coverImage: HSImageView =
        view.findViewById(R.id.friend_ktv_guess_music_cover)
    val titleTv: TextView = view.findViewById(R.id.friend_ktv_guess_music_title)
    val singerTv: TextView = view.findViewById(R.id.friend_ktv_guess_music_singer)
    val downloadStatusTv: TextView = view.findViewById(R.id.download_status)

    private val requiredPanel: AccompanimentSong
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75314)
            // requireNotNull throws IllegalArgumentException while panel is still null, so callers
            // must bind before reading this.
            return if (result.isSupported) result.result as AccompanimentSong else requireNotNull(panel)
        }

    fun bindData(musicPanel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf(musicPanel), this, changeQuickRedirect, false, 75315).isSupported) return
        panel = musicPanel
        // The same dimension is passed for width and height, so the cover is requested as a
        // square.
        ImageLoader.setUrlImageSized(
            coverImage, musicPanel.songDetail.coverUrl,
            ScreenUtils2.getDimensionPixelSize2(R.dimen.garvinia_friend_ktv_guess_cover_size),
            ScreenUtils2.getDimensionPixelSize2(R.dimen.garvinia_friend_ktv_guess_cover_size)
        )
        titleTv.text = musicPanel.songDetail.title
        singerTv.text = musicPanel.songDetail.author
        // The listener is replaced on each bind, so a recycled row reports the song it now shows.
        itemView.setOnClickListener(debounceClick(onClick = GuessMusicClickAction(this, musicPanel)))
        updateDownloadStatus(musicPanel)
    }

    fun updateDownloadStatus(musicPanel: AccompanimentSong) {
        if (PatchProxy.proxy(arrayOf(musicPanel), this, changeQuickRedirect, false, 75316).isSupported) return
        // Download states other than 1, 2 and 4 change nothing here, so the label and the enabled
        // flag keep whatever an earlier call set.
        when (requiredPanel.downloadState) {
            1 -> {
                downloadStatusTv.setVisibilityGone()
                itemView.isEnabled = true
            }
            2 -> {
                downloadStatusTv.setVisibilityVisible()
                downloadStatusTv.text =
                    ScreenUtils2.getFormattedString(R.string.garvinia_ktv_download_progress, musicPanel.playCount)
                // A disabled row does not run its click listener, so taps do nothing while the
                // progress label is shown.
                itemView.isEnabled = false
            }
            4 -> {
                downloadStatusTv.setVisibilityGone()
                itemView.isEnabled = true
            }
        }
    }

    companion object {
        /**
         * JvmField makes this a plain static field of GuessMusicViewHolder instead of a companion
         * property.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
