/*
 * Turns PagedList boundary events into LiveData flags: loading the first item sets frontLoading to
 * false, and loading nothing sets emptyState to true. This class never flips either flag back.
 */
package app.paging.source;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

/**
 * 监听分页列表的边界
 */
public class BoundaryCallback<V> extends PagedList.BoundaryCallback<V> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<Boolean> frontLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> emptyState = new MutableLiveData<>();

    public BoundaryCallback(MutableLiveData<Boolean> frontLoading, MutableLiveData<Boolean> emptyState) {
        // The LiveData passed in replace the ones created by the field initializers, so the
        // caller's objects are the ones that get updated.
        this.frontLoading = frontLoading;
        this.emptyState = emptyState;
    }

    // 首项已加载
    @Override
    public void onItemAtFrontLoaded(V itemAtFront) {
        if (PatchProxy.isSupport(new Object[]{itemAtFront}, this, changeQuickRedirect, false, 7802)) {
            PatchProxy.accessDispatchVoid(new Object[]{itemAtFront}, this, changeQuickRedirect, false, 7802);
        } else {
            // postValue hands the update to the main thread, so these callbacks may run on any
            // thread; if several posts happen before it runs, only the last value is kept.
            frontLoading.postValue(false);
        }
    }

    // 没有加载到任何数据
    @Override
    public void onZeroItemsLoaded() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7803)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 7803);
        } else {
            emptyState.postValue(true);
        }
    }
}
