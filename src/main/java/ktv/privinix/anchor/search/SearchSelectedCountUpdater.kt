/*
 * Callback that shows the size of the held song list as the selected count on the search widget's
 * button.
 */
package ktv.privinix.anchor.search

import app.live.message.AccompanimentSong
import com.bytedance.android.livesdk.ktvimpl.base.button.SelectedMusicButton
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget

internal class SearchSelectedCountUpdater(
        private val button: SelectedMusicButton,
        private val list: List<AccompanimentSong>,
        widget: PriviNixMusicSearchWidget
): () -> Unit {
    override operator fun invoke() {
        // Counts every element, duplicates included, read at each call; an empty list sets 0.
        button.updateSelectedNum(list.size)
    }

}
