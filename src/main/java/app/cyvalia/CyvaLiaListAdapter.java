/*
 * Updates a list adapter by diffing each new list against the last one submitted and applying the
 * result through an RxJava subscriber. l stores its own copy of the new list before the result is
 * applied, so a second call diffs against the first call's list rather than against items.
 */
package app.cyvalia;

import androidx.recyclerview.widget.DiffUtil;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.stats.RoomParamsReporter;
import app.common.util.rx.RxTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CyvaLiaListAdapter extends u.a.a.f {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<?> items = new ArrayList<>();

    public ListDiffCallback diffCallback;

    private List<?> submittedItems;

    // Diffs the last submitted list against the new one and applies the result in the subscriber
    @Override
    public void l(List newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect,
                false, 34216).isSupported)
            return;
        if (newItems == null)
            return;
        // On the first call nothing has been submitted yet, so the diff starts from items.
        List<?> base = submittedItems != null ? submittedItems : items;
        // calculateDiff runs here on the calling thread before Observable.just is built; only
        // delivery of the result goes through applySchedulers.
        io.reactivex.Observable receivedObservable = Observable.just(DiffUtil.calculateDiff(diffCallback = new ListDiffCallback(base, newItems)));
        submittedItems = new ArrayList<>(newItems);
        // Errors that reach the subscriber are logged by their message only.
        receivedObservable.compose(RxTransformers.applySchedulers()).subscribe((result) -> this.applyDiffResult(newItems, (DiffUtil.DiffResult) result), (t) -> {
            if (PatchProxy.proxy(new Object[]{t}, null, changeQuickRedirect,
                    true, 34217).isSupported)
                return;
            Logger.e(((Throwable) t).getMessage());
        });
    }

    public void applyDiffResult(List newItems, DiffUtil.DiffResult result) {
        if (PatchProxy.proxy(new Object[]{newItems, result},
                this, changeQuickRedirect, false, 34218).isSupported)
            return;
        this.a = newItems;
        try {
            // A failure while dispatching is reported with code 6 and its stack trace, and items
            // are still replaced afterwards.
            result.dispatchUpdatesTo(this);
        } catch (Exception e) {
            RoomParamsReporter.getInstance().reportStackTrace(6, e.getStackTrace());
        }
        this.items.clear();
        this.items.addAll(newItems);
    }

    public CyvaLiaListAdapter() {
    }

    public CyvaLiaListAdapter(List<?> items) {
        super(items);
    }
}
