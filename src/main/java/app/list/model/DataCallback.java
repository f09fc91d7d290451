package app.list.model;

import java.util.List;

/**
 * What a paged list tells its view: the start, data, end, emptiness or failure of a refresh (the
 * first page) and of a load-more (a next page).
 */
public interface DataCallback<T> extends app.log2.BaseView {
    void onRefreshStart();

    void onRefreshData(List<T> list, boolean hasMore);

    void onRefreshComplete();

    void onRefreshEmpty();

    void onRefreshFailed(Exception e);

    void onRefreshAborted(Exception e);

    void onLoadMoreStart();

    void onLoadMoreData(List<T> list, boolean hasMore);

    void onLoadMoreComplete(List<T> list, boolean hasMore);

    void onLoadMoreEnd();

    void onLoadMoreFailed(Exception e);
}
