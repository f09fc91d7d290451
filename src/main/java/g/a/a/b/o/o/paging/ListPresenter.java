package g.a.a.b.o.o.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import app.loading.LoadState;
import app.paging.PagedController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A list page's view model over a {@link PagedController}: it keeps the controller it is given,
 * refreshes it, follows its refresh state in {@link #loadState} and its list in {@link #pagedList}, and disposes the subscriptions
 * added to it when it is cleared.
 */
public class ListPresenter<T> extends ViewModel {
    /** Whether the list can load another page. */
    public boolean hasMore = true;

    /** The list's paged items; null until a controller is set. */
    public PagedController<T> pagedItems;

    /** The refresh state of the current controller's items. */
    public final MediatorLiveData<LoadState> loadState = new MediatorLiveData<>();

    /** The current controller's paged list, for the adapter that shows it. */
    public final MediatorLiveData<androidx.paging.PagedList<T>> pagedList = new MediatorLiveData<>();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LiveData<LoadState> loadStateSource;
    private LiveData<androidx.paging.PagedList<T>> pagedListSource;

    public void setController(PagedController<T> controller) {
        if (loadStateSource != null) {
            loadState.removeSource(loadStateSource);
            loadStateSource = null;
        }
        if (pagedListSource != null) {
            pagedList.removeSource(pagedListSource);
            pagedListSource = null;
        }
        pagedItems = controller;
        if (controller != null) {
            LiveData<LoadState> source = controller.getRefreshState();
            if (source != null) {
                loadStateSource = source;
                loadState.addSource(source, loadState::setValue);
            }
            LiveData<androidx.paging.PagedList<T>> list = controller.getPagedList();
            if (list != null) {
                pagedListSource = list;
                pagedList.addSource(list, pagedList::setValue);
            }
        }
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /** Refreshes the items; false when there is no controller yet. */
    public boolean refresh() {
        if (pagedItems == null) {
            return false;
        }
        pagedItems.refresh();
        return true;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
