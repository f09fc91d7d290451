package app.log2.source;

import com.bytedance.common.utility.Logger;

import java.util.List;

import app.feed.types.TaskExecutor;
import app.log2.BaseModel;

/**
 * The base of the paged list models: sendRequest(type, ...) checks the params, keeps the load type
 * in {@link #mode} and hands the request to refreshList (REFRESH), loadPreviousList (LOAD_PREVIOUS,
 * newer items in front), loadMoreList (LOAD_MORE) or loadOtherList (any other type). By default
 * each of them runs {@link #fetchData} off the main thread and posts the result to
 * {@link #handler}; a model that sends its own requests overrides them and posts its page there
 * itself. On the main thread {@link #setData} then merges the page by {@link #mode} before the
 * listeners hear of it (BaseModel.handleMsg). T is the item type, R the page response type; the
 * current data is {@link #data}.
 */
public abstract class AwemeDataSource<T, R> extends BaseModel<R> {
    public static final int REFRESH = 1;
    public static final int LOAD_PREVIOUS = 2;
    public static final int LOAD_MORE = 4;

    /** The load type of the latest request (params[0] of sendRequest). */
    public int mode = REFRESH;

    /** Whether the latest page that arrived held no items. */
    public boolean empty;

    /** Whether a request has been sent at all. */
    public boolean hasStarted;

    /** The items loaded so far, or null before the first page. */
    public abstract List<T> getItems();

    public abstract boolean hasMore();

    /** Requests the first page again. */
    public void refreshList(Object... params) {
        fetchInBackground(params);
    }

    /** Requests the page after the loaded ones. */
    public void loadMoreList(Object... params) {
        fetchInBackground(params);
    }

    /** Requests the items newer than the loaded ones, which setData puts in front. */
    public void loadPreviousList(Object... params) {
        fetchInBackground(params);
    }

    /** Requests a load type other than the three above. */
    public void loadOtherList(Object... params) {
        fetchInBackground(params);
    }

    /** Runs fetchData off the main thread; its result, or the exception it throws, reaches handleMsg. */
    protected void fetchInBackground(final Object... params) {
        TaskExecutor.instance.execute(handler, () -> fetchData(params), 0);
    }

    public boolean isDataEmpty() {
        if (data == null) {
            return true;
        }
        List<T> items = getItems();
        return items == null || items.isEmpty();
    }

    @Override
    public boolean sendRequest(Object... params) {
        if (!checkParams(params)) {
            Logger.e(getClass().getSimpleName(), "sendRequest: params invalid(参数数组长度不符)");
            return false;
        }
        hasStarted = true;
        mode = params.length > 0 && params[0] instanceof Integer ? (Integer) params[0] : REFRESH;
        loading = true;
        switch (mode) {
            case REFRESH:
                refreshList(params);
                break;
            case LOAD_PREVIOUS:
                loadPreviousList(params);
                break;
            case LOAD_MORE:
                loadMoreList(params);
                break;
            default:
                loadOtherList(params);
                break;
        }
        return true;
    }

    /**
     * Fetches a page (blocking, off the main thread) for the default request methods; a model that
     * overrides all of them and sends its own requests never gets here.
     */
    @Override
    public R fetchData(Object... params) throws Exception {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " sends its own requests");
    }
}
