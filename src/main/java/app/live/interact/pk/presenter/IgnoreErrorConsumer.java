/*
 * Shared singleton error consumer that does nothing, so failures passed to it are dropped
 * silently.
 */
package app.live.interact.pk.presenter;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable t) {
        // The error is deliberately ignored.
    }
}
