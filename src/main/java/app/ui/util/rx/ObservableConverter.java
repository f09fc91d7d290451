package app.ui.util.rx;

import io.reactivex.Observable;

/**
 * The converter that request chains pass through with {@code .as(ObservableConverter.create())}:
 * it hands the stream on unchanged, so retry/compose/subscribe follow on the same Observable.
 */
public final class ObservableConverter<T> implements io.reactivex.ObservableConverter<T, Observable<T>> {

    private ObservableConverter() {
    }

    public static <T> ObservableConverter<T> create() {
        return new ObservableConverter<>();
    }

    @Override
    public Observable<T> apply(Observable<T> upstream) {
        return upstream;
    }
}
