/*
 * Swallows every Throwable it receives, through one shared instance, so errors reaching it are
 * silently dropped.
 */
package app.live.schema.handler;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorConsumer implements Consumer<Throwable> {
    public static final IgnoringErrorConsumer INSTANCE = new IgnoringErrorConsumer();

    private IgnoringErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
    }
}
