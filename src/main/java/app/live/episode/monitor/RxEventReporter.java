/*
 * Wraps RxJava streams so that a TrackingObserver, an ApmObserver created for the given parent
 * name, receives their subscribe, item, error and completion signals, while the items pass through
 * unchanged. A Flowable is returned as it is, with nothing reported. For Completable, Single and
 * Maybe, a successful end is reported as onNext followed by onComplete, with null as the item when
 * there is no value.
 */
package app.live.episode.monitor;

import app.common.util.rx.ReactiveTransformer;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import org.reactivestreams.Publisher;

public class RxEventReporter<T> implements ReactiveTransformer<T> {
    /**
     * A single listener serves every stream this instance transforms, so reusing one reporter for
     * several streams sends all their signals to the same listener.
     */
    public TrackingObserver<T> listener;

    public RxEventReporter(String parent) {
        listener = new ApmObserver<>(parent);
    }

    public RxEventReporter(String parent, Map<String, String> parentExtraParams) {
        listener = new ApmObserver<>(parent);
        // extraParams is replaced only for a non-null map; otherwise it is left unchanged.
        if (parentExtraParams != null) {
            listener.extraParams = parentExtraParams;
        }
    }

    @Override
    public Publisher<T> apply(Flowable<T> stages) {
        // No hooks are attached, so a Flowable's signals never reach the listener.
        return stages;
    }

    @Override
    public ObservableSource<T> apply(final Observable<T> stages) {
        // An Observable may call onNext once per item, any number of times, before onComplete;
        // unlike the other types, it never reports a null item.
        return stages.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                listener.onSubscribe(disposable);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.onError(throwable);
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                listener.onComplete();
            }
        }).doOnNext(new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                listener.onNext(t);
            }
        });
    }

    @Override
    public CompletableSource apply(final Completable upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                listener.onSubscribe(disposable);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                listener.onError(throwable);
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() {
                // A Completable carries no value, so a null item is reported before completion to
                // keep the same onNext-then-onComplete sequence.
                listener.onNext(null);
                listener.onComplete();
            }
        });
    }

    @Override
    public SingleSource<T> apply(final Single<T> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                listener.onSubscribe(disposable);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                listener.onError(throwable);
            }
        }).doOnSuccess(new Consumer<T>() {
            @Override
            public void accept(T t) {
                // A Single reports its value and completion together on success; on failure only
                // onError runs.
                listener.onNext(t);
                listener.onComplete();
            }
        });
    }

    /**
     * doOnComplete runs when no item is emitted, and a Maybe that succeeds with a value is
     * reported as onNext then onComplete, as for Single.
     */
    @Override
    public MaybeSource<T> apply(final Maybe<T> upstream) {
        return upstream.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                listener.onSubscribe(disposable);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                listener.onError(throwable);
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() {
                // This path runs only for an empty Maybe, so the null item marks "completed
                // without a value".
                listener.onNext(null);
                listener.onComplete();
            }
        }).doOnSuccess(new Consumer<T>() {
            @Override
            public void accept(T t) {
                listener.onNext(t);
                listener.onComplete();
            }
        });
    }
}
