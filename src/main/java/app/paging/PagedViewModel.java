/*
 * Implements PagedController by holding the same LiveData objects and PublishSubject signals that
 * a PagedSourceBuilder created, so the view model and the data source work on shared state.
 * Commands such as loadMore, refresh and retry only push a signal into the matching subject.
 * Whatever subscribes on the builder side does the loading and writes progress into the shared
 * LiveData, which the getters expose read-only to the UI. Item access is left to subclasses.
 */
package app.paging;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.rx.RxTransformers;
import app.loading.LoadState;
import app.paging.source.PagedSourceBuilder;
import app.paging.source.PagedSourceProvider;

import io.reactivex.subjects.PublishSubject;

import androidx.lifecycle.MutableLiveData;

public abstract class PagedViewModel<T> implements PagedController<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<Boolean> hasMore;
    public MutableLiveData<LoadState> initialState;
    public MutableLiveData<LoadState> refreshState;
    public MutableLiveData<LoadState> appendState;
    public PublishSubject<Object> loadMoreSignal;
    public PublishSubject<Object> retrySignal;
    public PublishSubject<Object> refreshSignal;
    /**
     * Unlike the other signals, this subject is created here rather than taken from the builder,
     * so searches reach only those who subscribe through getQueryChanges.
     */
    public PublishSubject<Pair<String, String>> queryChanges = PublishSubject.create();
    public MutableLiveData<Boolean> emptyState;
    public MutableLiveData<Integer> pageIndex;
    public LiveData<androidx.paging.PagedList<T>> pagedList;

    public PagedViewModel(PagedSourceProvider<T> provider, LiveData<androidx.paging.PagedList<T>> pagedList) {
        // The provider must really be a PagedSourceBuilder; any other PagedSourceProvider fails
        // here with a ClassCastException before any field is set.
        PagedSourceBuilder builder = (PagedSourceBuilder) provider;
        // Fields are copied by reference, so values the builder posts appear through these
        // getters, and signals sent from here reach the builder's subscribers.
        this.initialState = builder.initialState;
        this.refreshState = builder.refreshState;
        this.appendState = builder.appendState;
        this.hasMore = builder.hasMore;
        this.refreshSignal = builder.refreshSignal;
        this.retrySignal = builder.retrySignal;
        this.loadMoreSignal = builder.loadMoreSignal;
        this.pagedList = pagedList;
        this.emptyState = builder.emptyState;
        this.pageIndex = builder.pageIndex;
    }

    @Override
    public LiveData<androidx.paging.PagedList<T>> getPagedList() {
        return this.pagedList;
    }

    @Override
    public LiveData<LoadState> getAppendState() {
        return this.appendState;
    }

    @Override
    public void loadMore() {
        // When a hot patch is registered in changeQuickRedirect, PatchProxy runs it in place of
        // the body below; the same guard opens every method here that does work.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7717)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7717);
        } else {
            // A PublishSubject delivers only to its current subscribers, so a signal sent before
            // anyone subscribes is dropped rather than queued.
            this.loadMoreSignal.onNext(RxTransformers.REFRESH_SIGNAL);
        }
    }

    @Override
    public LiveData<Boolean> getHasMore() {
        return this.hasMore;
    }

    @Override
    public LiveData<Boolean> isEmpty() {
        return this.emptyState;
    }

    @Override
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7709)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7709);
        } else {
            this.refreshSignal.onNext(RxTransformers.REFRESH_SIGNAL);
        }
    }

    @Override
    public void retry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7707)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7707);
        } else {
            this.retrySignal.onNext(RxTransformers.REFRESH_SIGNAL);
        }
    }

    @Override
    public void search(String column, String query) {
        if (PatchProxy.isSupport(new Object[]{column, query}, this, changeQuickRedirect, false, 7718)) {
            PatchProxy.accessDispatchVoid(new Object[]{column, query}, this, changeQuickRedirect, false, 7718);
        } else {
            // Column and query travel together as one pair, so subscribers receive both in a
            // single event.
            queryChanges.onNext(new Pair<>(column, query));
        }
    }

    @Override
    public PublishSubject<Pair<String, String>> getQueryChanges() {
        return queryChanges;
    }

    @Override
    public LiveData<LoadState> getInitialState() {
        return initialState;
    }

    @Override
    public LiveData<Integer> getPageIndex() {
        return pageIndex;
    }

    @Override
    public void setPageIndex(int index) {
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7708)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 7708);
        } else {
            // LiveData.setValue must run on the main thread, so this method has to be called from
            // it.
            pageIndex.setValue(index);
        }
    }

    @Override
    public LiveData<LoadState> getRefreshState() {
        return refreshState;
    }
}
