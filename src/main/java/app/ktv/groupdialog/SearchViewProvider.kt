/*
 * A function object that builds a new SearchGuessAdapter on each call. When the search view has a
 * searchCallback, clicking a guess runs CommonSearchView.search on that view with the clicked
 * keyword and "ugc".
 */
package app.ktv.groupdialog

import android.content.Context
import app.ktv.music.list.SearchGuessAdapter
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView

class SearchViewProvider(
    private val searchView: CommonSearchView,
    private val context: Context,
) : () -> SearchGuessAdapter {
    override fun invoke(): SearchGuessAdapter {
        val adapter = SearchGuessAdapter(context)
        // The check runs only when the adapter is created, so a callback set afterwards leaves
        // that adapter without a click handler.
        if (searchView.searchCallback != null) {
            adapter.onItemClick = { keyword: String, isHistory: Boolean ->
                CommonSearchView.search(
                    this.searchView, keyword, "ugc"
                )
            }
        }
        return adapter
    }
}
