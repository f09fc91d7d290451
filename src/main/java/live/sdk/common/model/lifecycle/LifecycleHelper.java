package live.sdk.common.model.lifecycle;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the subscriptions a page keeps for its lifetime; destroy ends them all when the page is
 * destroyed.
 */
public class LifecycleHelper {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void destroy() {
        disposables.clear();
    }
}
