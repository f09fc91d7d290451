/*
 * Swallows every Throwable as an RxJava error consumer; the private constructor leaves INSTANCE as
 * the only instance.
 */
package app.linkin.window;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    private SilentErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
