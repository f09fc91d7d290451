/*
 * Turns the call behind a service method into an RxJava 2 stream. The factory method a inspects
 * the declared return type and either returns null, which lets the next factory try, or builds an
 * RxAdapter that records the body type, whether the whole w_2 is wanted, and the raw Rx type. When
 * a stream is adapted, RxAdapter wraps one blocking run of a cloned call in
 * Observable.fromCallable. It then applies the factory's scheduler settings and narrows the
 * Observable to the declared kind. Every adapter reads the scheduler and async fields of the
 * factory that created it.
 */
package g.a.f0.f0.a;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

import g.a.f0.c;
import g.a.f0.r_2;
import g.a.f0.w_2;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Call adapters for RxJava 2 return types (Observable, Single, Maybe, Flowable, Completable). The
 * stream emits the body, or the whole w_2 when the type argument is w_2; a status that is not 2xx
 * is an error. Calls run on scheduler, or on the io scheduler when async is set and no scheduler
 * is given.
 */
public final class h extends c.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Scheduler scheduler;
    private final boolean async;

    /**
     * scheduler may be null; async is only consulted when it is, and then selects the io
     * scheduler.
     */
    public h(Scheduler scheduler, boolean async) {
        this.scheduler = scheduler;
        this.async = async;
    }

    /** A factory that runs calls on the subscribing thread. */
    public static h create() {
        return new h(null, false);
    }

    @Override
    public c<?> a(Type returnType, Annotation[] annotations, r_2 retrofit) {
        Class<?> rawType = c.a.c(returnType);
        // Completable carries no type argument, so it is matched before the parameterized check.
        // Void as its response type selects the built-in converter that closes the body and yields
        // null.
        if (rawType == Completable.class) {
            return new RxAdapter(Void.class, false, rawType);
        }
        // Returning null lets r_2.d move on to the next factory in its list, ending with the
        // default b<T> factory.
        if (rawType != Observable.class && rawType != Single.class && rawType != Maybe.class && rawType != Flowable.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // For Single<w_2<String>>, observableType is w_2<String>; a raw w_2 is rejected because no
        // body type could be read from it.
        Type observableType = c.a.b(0, (ParameterizedType) returnType);
        if (c.a.c(observableType) == w_2.class) {
            if (!(observableType instanceof ParameterizedType)) {
                throw new IllegalStateException("w_2 must be parameterized");
            }
            return new RxAdapter(observableType, true, rawType);
        }
        return new RxAdapter(observableType, false, rawType);
    }

    private final class RxAdapter implements c<Object> {
        private final Type responseType;
        private final boolean wholeResponse;
        private final Class<?> rawType;

        RxAdapter(Type responseType, boolean wholeResponse, Class<?> rawType) {
            this.responseType = responseType;
            this.wholeResponse = wholeResponse;
            this.rawType = rawType;
        }

        @Override
        public Type b() {
            return responseType;
        }

        @Override
        public Object a(final g.a.f0.b<?> call) {
            Observable<Object> observable = Observable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    // A clone is run because a RealCall refuses a second l(). This way each
                    // subscription, including a resubscribe or retry, sends its own request.
                    w_2<?> response = call.clone().l();
                    // The whole w_2 is emitted even for a status outside 2xx; only body mode turns
                    // such a status into an error.
                    if (wholeResponse) {
                        return response;
                    }
                    if (!response.d()) {
                        throw new IOException("HTTP " + response.a());
                    }
                    Object body = response.b;
                    if (body == null) {
                        // fromCallable fails on a null result, so Completable gets a placeholder
                        // that ignoreElements discards. Any other type fails with the
                        // NullPointerException.
                        if (rawType == Completable.class) {
                            return Boolean.TRUE;
                        }
                        throw new NullPointerException("Response body was null");
                    }
                    return body;
                }
            });
            // The scheduler is applied before the stream is narrowed, so it holds for every
            // declared kind.
            if (scheduler != null) {
                observable = observable.subscribeOn(scheduler);
            } else if (async) {
                observable = observable.subscribeOn(Schedulers.io());
            }
            if (rawType == Flowable.class) {
                return observable.toFlowable(BackpressureStrategy.LATEST);
            }
            if (rawType == Single.class) {
                // The callable emits exactly one item, so Single gets the body or the error, and
                // Maybe (through singleElement) does likewise.
                return observable.singleOrError();
            }
            if (rawType == Maybe.class) {
                return observable.singleElement();
            }
            if (rawType == Completable.class) {
                return observable.ignoreElements();
            }
            return observable;
        }
    }
}
