package app.main.base.biz.feature.paging.model;

import java.util.List;

import app.log2.source.AwemeDataSource;

/**
 * A paged list model over pages of type R holding items of type T: a refresh fetches the first
 * page (fetchRefresh), a load-more the next one (fetchMore), each off the main thread; the page,
 * after processResponse, is handed to handleRefreshResult (which replaces data) or
 * handleLoadMoreResult (which appends to it). A load marked cancelled discards its page there.
 */
public abstract class AbsPagingModel<R, T> extends AwemeDataSource<T, R> {
    /** Set while the current load is cancelled: the subclass drops the page it gets. */
    public volatile boolean cancelled;

    /** The first page (blocking). */
    public abstract R fetchRefresh(Object[] params) throws Exception;

    /** The next page after data (blocking). */
    public abstract R fetchMore(Object[] params) throws Exception;

    /** The page as the model keeps it; the page itself by default. */
    public R processResponse(R response) {
        return response;
    }

    /** Whether the page holds nothing. */
    public abstract boolean isNullResponse(R response);

    public abstract void handleRefreshResult(R response);

    public abstract void handleLoadMoreResult(R response);

    /** Told the pages of a list the model shows, in order. */
    public abstract void updateList(List<R> pages);

    /** Marks the current load cancelled: the page it brings is dropped. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public R fetchData(Object... params) throws Exception {
        R response = mode == LOAD_MORE ? fetchMore(params) : fetchRefresh(params);
        return processResponse(response);
    }

    @Override
    public void setData(R response) {
        empty = isNullResponse(response);
        if (mode == LOAD_MORE) {
            handleLoadMoreResult(response);
        } else {
            handleRefreshResult(response);
        }
        cancelled = false;
    }
}
