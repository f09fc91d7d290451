/*
 * Shows the given accompaniment songs in the search widget's result view when subscribed, then
 * completes the Single.
 */
package ktv.privinix.anchor.search

import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget
import app.live.message.AccompanimentSong
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class SearchResultSubscriber(
    private val widget: PriviNixMusicSearchWidget,
    private val list: List<AccompanimentSong>
) : SingleOnSubscribe<Unit> {
    override fun subscribe(emitter: SingleEmitter<Unit>) {
        widget.searchResultView?.updateTab(list, "search")
        // Succeeds even when the result view is null.
        emitter.onSuccess(Unit)
    }

}
