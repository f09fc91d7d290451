/*
 * Declares callbacks for a search result flow: receiving an error result, a loaded item list, a
 * changed query, a new search state and a selected tab.
 */
package app.search.hotspot;

import app.tabs.result.SearchResult;
import live.search.params.SearchQuery;
import app.search.result.holder.SearchState;
import app.search.model.SearchTab;

import java.util.List;

public interface SearchResultListener {
    void onErrorReceived(SearchResult baseSearchResult);

    void onItemsLoaded(List<Object> list);

    void onQueryChanged(SearchQuery searchQuery);

    void onStateChanged(SearchState searchState);

    void onTabSelected(SearchTab searchTab);
}
