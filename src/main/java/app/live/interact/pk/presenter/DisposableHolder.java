package app.live.interact.pk.presenter;

import app.pk.base.PageMarker;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds disposables so they can be disposed together.
 */
public class DisposableHolder implements PageMarker {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** Disposes every held disposable (the owner calls it when it is destroyed). */
    public void unsubscribeAll() {
        disposables.dispose();
    }
}
