/*
 * RxJava Consumer that clears the search result view's highlightWord on each emission, ignoring
 * the emitted value.
 */
package ktv.privinix.anchor.search

import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget
import io.reactivex.functions.Consumer

internal class HighlightResetConsumer(
    private val widget: PriviNixMusicSearchWidget,
    list: List<Any>
) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        // Does nothing while searchResultView is null.
        widget.searchResultView?.highlightWord = null
    }
}
