/*
 * Shared, stateless RxJava error consumer that swallows every Throwable; use INSTANCE, since the
 * constructor is private.
 */
package app.feed.fennevan;

import io.reactivex.functions.Consumer;

public final class ErrorDiscarder implements Consumer<Throwable> {
    public static final ErrorDiscarder INSTANCE = new ErrorDiscarder();

    private ErrorDiscarder() {
    }

    @Override
    public final void accept(Throwable th) {
        // errors are ignored
    }
}
