/*
 * Handles taps on a card's mix entry. It reads the params currently bound to the owning
 * MixEntryBinder and picks teen-album or mix fields according to teen mode. It then logs a
 * click_compilation event and opens the mix page. If no params are bound, or the fragment has no
 * activity, the tap does nothing.
 */
package app.feed.card.presenter

import android.app.Activity
import android.view.View
import app.discovery.tab.DiscoverTabs
import app.video.carplay.VideoEnterNavigator
import app.mix.tracking.CompilationLogger
import app.teen.mode.TeenMode

class MixClickListener(val owner: MixEntryBinder) : View.OnClickListener {
    override fun onClick(v: View) {

        val params = owner.videoParams ?: return
        val activity = params.fragment.activity as? Activity ?: return
        val aweme = params.aweme
        val isTeenMode = TeenMode.isTeenMode()
        // In teen mode the name, id and episode counts come from teenAlbumInfo, and otherwise from
        // mixInfo. Any missing value falls back to an empty string or 0L.
        val mixName = if(isTeenMode) aweme?.teenAlbumInfo?.title ?: "" else aweme?.mixInfo?.mixName ?: ""
        val mixId = if(isTeenMode) aweme?.teenAlbumInfo?.albumId ?: "" else aweme?.mixId ?: ""
        val totalEpisode = if(isTeenMode) (aweme?.teenAlbumInfo?.status?.totalEpisode?.toLong() ?: 0L) else aweme?.mixInfo?.statis?.updatedToEpisode ?: 0L
        val currentEpisode = if(isTeenMode) (aweme?.teenAlbumInfo?.status?.currentEpisode?.toLong() ?: 0L) else aweme?.mixInfo?.statis?.currentEpisode ?: 0L
        val anchorUserId = params.aweme.authorUid
        // Only entries from "discover" also log the current discover tab name.
        if (params.enterFrom.equals("discover")) {
            CompilationLogger.logEventWithTab("click_compilation", mixId,
                params.enterFrom, DiscoverTabs.getTabMobName(), 1)
        } else {
            CompilationLogger.logEvent(mixId, params.enterFrom, "click_compilation")
        }
        VideoEnterNavigator.openMixPage(
            activity, mixName, mixId, totalEpisode, currentEpisode, anchorUserId,
            params.enterFrom, params.position, params.source, 1
        )
    }
}
