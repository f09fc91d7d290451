/*
 * A stateless singleton RxJava error consumer that ignores every Throwable passed to it, so a
 * subscriber using it as its error handler drops errors silently.
 */
package app.live.stats;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer<Throwable> {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
        // The error is swallowed
    }
}
