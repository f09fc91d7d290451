/*
 * Handles a tap on the recently sung header: it logs the request, then queues every song in that
 * header's list at once.
 */
package interactive.songset.adapter

import android.view.View
import app.ktv.music.stats.KtvLogger

class AddAllClickListener(val holder: RecentlySungTitleDelegate.RecentlyTitleHolder,
                          val item: RecentlySungTitleDelegate.InteractiveSongRecentlyTitle) : View.OnClickListener {

    override fun onClick(v: View?) {
        val delegate = holder.delegate
        val viewModel = delegate.viewModel
        // The whole list is added, so 0L is logged where a song id would go.
        KtvLogger.instance.reportAudiencePrivinixRequestClick(viewModel.roomReportId, viewModel.enterFrom, 0L,
            "recent",
            true)
        viewModel.addPanelsToPlaylist(item.panelList)
    }
}
