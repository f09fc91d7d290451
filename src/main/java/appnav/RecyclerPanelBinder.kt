package appnav

import androidx.recyclerview.widget.RecyclerView
import app.feed.panel.FeedPanelCallback
import app.feed.panel.FlingListener

/**
 * Binds a paged list to its page: a fling toward the end of the list asks the page for the next
 * page (see FlingListener), as the discovery pages set up by hand.
 */
object RecyclerPanelBinder {

    @JvmStatic
    fun bind(recyclerView: RecyclerView, callback: FeedPanelCallback) {
        recyclerView.onFlingListener = FlingListener(recyclerView, callback)
    }
}
