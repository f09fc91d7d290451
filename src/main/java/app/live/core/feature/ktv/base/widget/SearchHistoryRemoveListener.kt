package app.live.core.feature.ktv.base.widget

import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView

/**
 * The remove action of a search-history entry: drops the word from the search view's history.
 */
class SearchHistoryRemoveListener(private val view: CommonSearchView) : (String) -> Unit {
    override fun invoke(word: String) {
        view.removeSearchHistory(word)
    }
}
