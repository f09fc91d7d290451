/*
 * On each Unit emission, clears the search result view's highlight word.
 */
package ktv.room.search.callbacks

import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.search.KtvRoomSearchWidget
import io.reactivex.functions.Consumer

internal class HighlightResetConsumer(
        private val ktvRoomSearchWidget: KtvRoomSearchWidget,
        songs: List<AccompanimentSong>
) : Consumer<Unit> {

    override fun accept(param: Unit) {
        // !! throws NullPointerException if searchResultViewOf() returns null.
        ktvRoomSearchWidget.searchResultViewOf()!!.highlightWord = null
    }
}
