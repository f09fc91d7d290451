/*
 * Deletes the tapped row's query from the presenter's search history and writes the shortened list
 * back into the per-user history store, keyed by the user id's string form. It then posts the same
 * list to recentSearches.
 */
package app.live.pk.history

import android.view.View

// 点击列表中删除事件
class RemoveHistoryClickListener(val holder: SearchHistoryAdapter.HistoryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pkSearchViewModel = holder.adapter.presenter
        val searchHistory = pkSearchViewModel.searchHistory
        val token = holder.content
        searchHistory.remove(token)
        val allHistory = pkSearchViewModel.historyStore.getValue()
        allHistory[pkSearchViewModel.userId.toString()] = pkSearchViewModel.searchHistory
        pkSearchViewModel.historyStore.setValue(allHistory)
        val recentSearches = pkSearchViewModel.recentSearches
        recentSearches.postValue(pkSearchViewModel.searchHistory)
    }
}
