/*
 * Holds a static dispatch helper taking a result listener and a query.
 */
package app.search.hotspot;

import live.search.params.SearchQuery;

public final class SearchUtils {
    public static void dispatch(SearchResultListener searchResultListener, SearchQuery searchQuery) {
    }
}
