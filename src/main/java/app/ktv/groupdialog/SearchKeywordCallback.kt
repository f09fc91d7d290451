/*
 * Forwards a chosen search keyword to the search view, tagged "history" or "hot", then notifies
 * its optional search callback.
 */
package app.ktv.groupdialog

import com.bytedance.android.livesdk.ktvimpl.base.view.CommonSearchView

class SearchKeywordCallback(val searchView: CommonSearchView) : Function2<String, Boolean, Unit> {

    override fun invoke(keyWord: String, isHistory: Boolean) {
        CommonSearchView.search(searchView, keyWord, if (isHistory) "history" else "hot")
        searchView.searchCallback?.onSearchRequested(keyWord, isHistory)
    }
}
