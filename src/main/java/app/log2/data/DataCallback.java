package app.log2.data;

import java.util.List;

import app.log2.BaseView;

/**
 * What a paged list tells its view (the second callback set of the list presenters): the start,
 * result, emptiness or failure of a refresh (the first page), of a load-more (a next page) and of
 * a load of the newer items.
 */
public interface DataCallback<T> extends BaseView {
    void onRefreshStart();

    void onRefreshSuccess(List<T> list, boolean hasMore);

    void onRefreshError(Exception e);

    void onRefreshEmpty();

    void onLoadMoreStart();

    void onLoadMoreSuccess(List<T> list, boolean hasMore);

    void onLoadMoreError(Exception e);

    /** The list after a load of the newer items (load type 2). */
    void onDataLoaded(List<T> list, boolean hasMore);

    void onLoadLatestError(Exception e);

    default void onLoadLatestStart() {
    }

    default void onLoadMoreEmpty() {
    }
}
