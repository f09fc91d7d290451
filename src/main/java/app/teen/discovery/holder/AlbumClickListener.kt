/*
 * Handles a tap on an album card: it drops rapid repeat taps, logs a compilation click, then opens
 * the album's mix page from the current foreground activity.
 */
package app.teen.discovery.holder

import android.view.View
import app.car.status.ViewDebouncer
import app.mix.tracking.CompilationLogger
import app.thread2.ForegroundTracker
import app.video.carplay.VideoEnterNavigator
import com.ss.android.ugc.aweme.mix.dataclass.TeenAlbumInfo

class AlbumClickListener(private val holder: AlbumCardHolder, private val info: TeenAlbumInfo) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (ViewDebouncer.isRapidClick(v)) return //防重复点击

        // The log reads the holder's album id and entry source at tap time, while navigation uses
        // the album info captured when the listener was made.
        CompilationLogger.logEvent(
            compilationId = holder.albumId,
            enterFrom = holder.enterFrom,
            eventName = "click_compilation",
            page = "discover",
        )

        VideoEnterNavigator.openMixPage(
            ForegroundTracker.getCurrentActivity(),
            info.title ?: "",
            info.albumId ?: "",
            info.status?.totalEpisode?.toLong() ?: 0,
            0,
            "",
            "discover",
            12000,
            holder.enterFrom,
        )
    }
}
