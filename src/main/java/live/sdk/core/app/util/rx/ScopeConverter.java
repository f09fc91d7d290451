package live.sdk.core.app.util.rx;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

/**
 * Turns a countdown stream into a Flowable that keeps only the latest tick when its subscriber
 * falls behind; callers take it back with toObservable(), so a slow observer skips stale seconds
 * instead of queueing them.
 */
public final class ScopeConverter<T> implements ObservableConverter<T, Flowable<T>> {

    private ScopeConverter() {
    }

    public static <T> ScopeConverter<T> create() {
        return new ScopeConverter<>();
    }

    @Override
    public Flowable<T> apply(Observable<T> upstream) {
        return upstream.toFlowable(BackpressureStrategy.LATEST);
    }
}
