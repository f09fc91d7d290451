/*
 * Relays events from an observed source to the ObservableEmitter held in an EmitterHolder, turning
 * each value into a value plus completion.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import follow.state.FollowInfo2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ObserverForwarder implements Observer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final EmitterHolder holder;

    public ObserverForwarder(EmitterHolder holder) {
        this.holder = holder;
    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its source.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object o) {
        // Values must be FollowInfo2, and the cast runs before the PatchProxy check.
        FollowInfo2 info = (FollowInfo2) o;
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 85413).isSupported) {
            return;
        }

        holder.emitter.onNext(info);
        // The emitter is completed right after each value it receives here.
        holder.emitter.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 85411).isSupported) {
            return;
        }

        holder.emitter.onError(e);
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85412).isSupported) {
            return;
        }

        holder.emitter.onComplete();
    }
}
