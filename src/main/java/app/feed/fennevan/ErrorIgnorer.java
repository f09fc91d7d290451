/*
 * Singleton RxJava Throwable consumer whose accept does nothing, so errors routed to it are
 * dropped without trace.
 */
package app.feed.fennevan;

import io.reactivex.functions.Consumer;

public final class ErrorIgnorer implements Consumer<Throwable> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    private ErrorIgnorer() {
    }

    @Override
    public final void accept(Throwable th) {
        // no op here
    }
}
