/*
 * Rx Consumer that ignores the emitted value and clears the captured CompositeDisposable. This
 * disposes every subscription in it while leaving the container usable for new ones.
 */
package app.live.room;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class DisposableClearConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositeDisposable disposables;

    public DisposableClearConsumer(CompositeDisposable disposable) {
        this.disposables = disposable;
    }

    @Override
    public void accept(Object obj) {
        // If a patch handles the call, the clear is skipped.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36200).isSupported) {
            return;
        }
        disposables.clear();
    }

}
