/*
 * Declares a contract for a paged list exposed as LiveData, with separate load states for the
 * first load, appends and refreshes. Callers drive it through loadMore, refresh, retry and search,
 * and search's column and query pairs are published through getQueryChanges.
 */
package app.paging;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.loading.LoadState;

import io.reactivex.subjects.PublishSubject;

public interface PagedController<T> {
    LiveData<androidx.paging.PagedList<T>> getPagedList();

    LiveData<LoadState> getInitialState();

    LiveData<LoadState> getAppendState();

    LiveData<Boolean> isEmpty();

    LiveData<Integer> getPageIndex();

    void setPageIndex(int index);

    void loadMore();

    LiveData<Boolean> getHasMore();

    T get(int position);

    int indexOf(T item);

    int size();

    LiveData<LoadState> getRefreshState();

    void refresh();

    void retry();

    void search(String column, String query);

    PublishSubject<Pair<String, String>> getQueryChanges();

    /** The number of items the list holds, updated with each new paged list. */
    default LiveData<Integer> totalCount() {
        // The lambda ignores the emitted list and calls size(), so each new paged list triggers a
        // fresh read of the controller's own count.
        return Transformations.map(getPagedList(), list -> size());
    }
}
