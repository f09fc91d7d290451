/*
 * View contract: bind search results through a callback, and refresh on demand.
 */
package app.search.loader;

import app.log2.BaseView;
import app.tabs.result.SearchResultCallback;

public interface SearchView extends BaseView {
    void bindResults(SearchResultCallback searchResultCallback);

    void refresh();
}
