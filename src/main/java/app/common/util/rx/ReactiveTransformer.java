package app.common.util.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

/**
 * One transformer for every reactive type, keeping the item type, so one instance can be composed
 * into an Observable, Flowable, Single, Maybe or Completable chain.
 */
public interface ReactiveTransformer<T> extends ObservableTransformer<T, T>, FlowableTransformer<T, T>,
        SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {
}
