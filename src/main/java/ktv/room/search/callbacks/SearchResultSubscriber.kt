/*
 * Shows a finished song search in the widget's result view when the Single is subscribed, then
 * signals success. It stops the loading state, replaces the adapter's items with the given songs,
 * and shows either the song list or the empty view depending on whether any songs came back.
 */
package ktv.room.search.callbacks

import android.view.View
import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.chatroom.ui.FastScrollRecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search.KtvRoomSearchWidget
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SearchResultSubscriber(
        private val ktvRoomSearchWidget: KtvRoomSearchWidget,
        private val songs: List<AccompanimentSong>
) : SingleOnSubscribe<Unit> {

    override fun subscribe(it: SingleEmitter<Unit>) {
        // The double bang throws if the widget has no result view yet, so no view is touched.
        val requireWidget = ktvRoomSearchWidget.searchResultViewOf()!!
        requireWidget.loading = false
        requireWidget.tabName = "search"
        val requireAdapter = requireWidget.adapter!!
        // Clearing before adding replaces earlier results instead of appending to them.
        requireAdapter.items.clear()
        requireAdapter.items.addAll(songs)
        requireAdapter.notifyDataSetChanged()
        // With zero songs, the list is hidden and the search-specific empty view is shown.
        if (songs.isEmpty()) {
            val contentView = requireWidget.findViewById<FastScrollRecyclerView>(
                    R.id.music_list_recycler_view
            )
            contentView?.visibility = View.GONE
            val emptyView = requireWidget.findViewById<View>(R.id.empty_view)
            emptyView?.visibility = View.VISIBLE
            requireWidget.setEmptyView("search")
        } else {
            val contentView = requireWidget.findViewById<FastScrollRecyclerView>(
                    R.id.music_list_recycler_view
            )
            contentView?.visibility = View.VISIBLE
            val emptyView = requireWidget.findViewById<View>(R.id.empty_view)
            emptyView?.visibility = View.GONE
        }
        // Success is emitted only after every view change above has been made.
        it.onSuccess(Unit)
    }
}
