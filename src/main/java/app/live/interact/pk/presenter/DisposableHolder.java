package app.live.interact.pk.presenter;

import app.pk.base.ViewCallback;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds disposables so they can be disposed together.
 */
public class DisposableHolder implements ViewCallback {
    public final CompositeDisposable disposables = new CompositeDisposable();
}
