package app.common.util.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/**
 * Stream transformers of the app: work subscribed on the io scheduler and results observed on
 * the main thread. One transformer fits Observable, Single, Maybe, Flowable and Completable.
 */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** The value a refresh subject emits: a signal with no content. */
    public static final Object REFRESH_SIGNAL = new Object();

    /** The error end of a subscription whose errors are only logged. */
    public static final Consumer<Throwable> errorConsumer = throwable ->
            android.util.Log.w("RxTransformers", "stream error", throwable);

    /** Subscribes on io and observes on the main thread. */
    public static final class IoToMain<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
            MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {
        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    public static <T> IoToMain<T> applySchedulers() {
        return new IoToMain<>();
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(androidx.lifecycle.LifecycleOwner owner) {
        return upstream -> upstream.as(AutoDisposeHelper.<T>bind(owner));
    }
}
