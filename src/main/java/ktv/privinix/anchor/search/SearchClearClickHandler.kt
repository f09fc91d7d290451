/*
 * Click callback that hides the search view's keyboard and then sets the search widget's view
 * model to tabIndex 1.
 */
package ktv.privinix.anchor.search

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.anchor.view.v2.search.PriviNixMusicSearchWidget

internal class SearchClearClickHandler(private val widget: PriviNixMusicSearchWidget) : (View) -> Unit {
    override operator fun invoke(it: View) {
        // Skipped when searchView is null; the tab change below still runs.
        widget.searchView?.hideKeyboard()
        widget.viewModel.tabIndex.value = 1
    }

}
