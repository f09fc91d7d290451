package live.sdk.common.model.lifecycle;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the subscriptions a page keeps for its lifetime; destroy ends them all when the page is
 * destroyed.
 */
public class LifecycleHelper {
    public final CompositeDisposable disposables;

    public LifecycleHelper() {
        this(new CompositeDisposable());
    }

    /** The page's own subscription bag, so destroy ends what the page subscribed. */
    public LifecycleHelper(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public void destroy() {
        disposables.clear();
    }
}
