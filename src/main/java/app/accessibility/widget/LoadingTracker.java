/*
 * Merges two counters into one loading flag: its own static pendingCount and the DialogRegistry
 * activeCount. isLoading is true while either counter is positive, and emitState pushes that value
 * into a PublishSubject whose observable delivers on the main thread. The singleton's constructor
 * subscribes to the registry's loadingState, so each value the registry posts makes the tracker
 * recompute and emit. acquire emits on every call, while release emits only when pendingCount
 * reaches zero.
 */
package app.accessibility.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class LoadingTracker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PublishSubject<Boolean> stateSubject;
    public final Observable<Boolean> stateObservable;
    /**
     * Static and guarded by the instance lock of the singleton, so the count is shared by the
     * whole process.
     */
    public static volatile int pendingCount;
    public static volatile LoadingTracker instance;

    public LoadingTracker() {
        this.stateSubject = PublishSubject.create();
        // A PublishSubject keeps no last value, so a subscriber that joins late sees nothing until
        // the next emitState.
        this.stateObservable = stateSubject.observeOn(AndroidSchedulers.mainThread());
        // LiveData requires observeForever on the main thread, so the first getInstance call must
        // happen there; the observer is never removed.
        DialogRegistry.getInstance().loadingState.observeForever(state -> {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 33843).isSupported) {
                return;
            }
            // The posted value is ignored, and the combined state is recomputed from both
            // counters.
            emitState();
        });
    }

    public static LoadingTracker getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33838);
        if (result.isSupported) {
            return (LoadingTracker) result.result;
        }
        if (instance == null) {
            synchronized (LoadingTracker.class) {
                if (instance == null) {
                    instance = new LoadingTracker();
                }
            }
        }
        return instance;
    }

    public synchronized void acquire() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33837).isSupported) {
            return;
        }
        // The increment is not atomic even though the field is volatile, so acquire and release
        // are synchronized to keep concurrent calls from losing counts.
        pendingCount++;
        emitState();
    }

    public boolean isLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33839);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Example: with pendingCount 0 and two registry acquires outstanding, this returns true.
        return pendingCount > 0 || DialogRegistry.getInstance().isActive();
    }

    public final void emitState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33841).isSupported) {
            return;
        }
        // onNext runs on the calling thread, and observeOn moves delivery to the main thread.
        this.stateSubject.onNext(isLoading());
    }

    public synchronized void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33842).isSupported) {
            return;
        }
        pendingCount--;
        if (pendingCount < 0) {
            pendingCount = 0;
        }
        // Going from 3 to 2 emits nothing because the flag stays true; only the step to zero can
        // change the combined value.
        if (pendingCount == 0) {
            emitState();
        }
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33840).isSupported) {
            return;
        }
        DialogRegistry.getInstance();
        // Writes the registry counter directly instead of calling its release, so no loadingState
        // value is posted from here.
        DialogRegistry.activeCount = 0;
        // Clears both counters and emits the cleared state so observers do not keep the last
        // published value.
        pendingCount = 0;
        emitState();
    }
}
