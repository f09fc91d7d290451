/*
 * Ignores each Throwable it is given, as SilentErrorConsumer does; the private constructor makes
 * INSTANCE the single shared instance.
 */
package app.linkin.window;

import io.reactivex.functions.Consumer;

public final class SilentThrowableConsumer implements Consumer<Throwable> {
    public static final SilentThrowableConsumer INSTANCE = new SilentThrowableConsumer();

    private SilentThrowableConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
