package app.search.loader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.hotspot.filter.FilterOption;
import app.log2.source.AwemeDataSource;
import app.tabs.result.SearchResult;

/**
 * The base of the search result loaders (video, user, music, general): sendRequest(type, keyword,
 * ...) fetches off the main thread the first page (REFRESH) or the next one (LOAD_MORE) through
 * loadFirstPage/loadNextPage and processResult; on the main thread a first page replaces the held
 * result (setResult) and a next page is appended to it (appendResult). The shown items are
 * getItems(); the held result is {@link #current}.
 */
public abstract class SearchLoader extends AwemeDataSource<Object, Object> {
    /** The merged search result so far (null before the first page). */
    public Object current;
    /** The filter of the current search (video search). */
    public FilterOption currentFilter;
    /** Set by the owner while a pull-to-refresh runs: pages then only update the paging state. */
    public boolean refreshing;
    public String requestId;
    public String searchId;
    public int searchSource;

    private final List<Object> items = new ArrayList<>();

    /** Fetches the first page (blocking). */
    public abstract Object loadFirstPage(Object[] params) throws Exception;

    /** Fetches the page after the held result (blocking). */
    public abstract Object loadNextPage(Object[] params) throws Exception;

    /** Prepares a fetched page (off the main thread) before it is merged. */
    public abstract Object processResult(Object result);

    /** Records the ids of a fetched page that the items and the next request carry. */
    public SearchResult processResult(SearchResult result) {
        if (result != null) {
            requestId = result.requestId;
            if (result.searchId != null) {
                searchId = result.searchId;
            }
        }
        return result;
    }

    public abstract boolean isResultEmpty(Object result);

    /** Appends a next page to the held result. */
    public abstract void appendResult(Object result);

    /** Takes a first page as the held result. */
    public abstract void setResult(Object result);

    /** An empty page arrived: stop paging where the loader wants to. */
    public void resetHasMore(Object result) {
    }

    /** The search type code: 0 user, 1 music, 2 general, 4 video. */
    public abstract int getSearchType();

    public boolean isFirstPage() {
        return current == null;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void appendItems(List<?> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void clearItems() {
        items.clear();
    }

    @Override
    public boolean checkParams(Object... params) {
        return params != null && params.length > 0;
    }

    @Override
    public Object fetchData(Object... params) throws Exception {
        Object page = mode == LOAD_MORE ? loadNextPage(params) : loadFirstPage(params);
        return processResult(page);
    }

    @Override
    public void setData(Object result) {
        empty = isResultEmpty(result);
        if (mode == LOAD_MORE) {
            if (result == null) {
                resetHasMore(null);
            } else {
                if (empty) {
                    resetHasMore(result);
                }
                appendResult(result);
            }
        } else if (result != null) {
            setResult(result);
        } else {
            clearItems();
        }
        data = current;
    }
}
