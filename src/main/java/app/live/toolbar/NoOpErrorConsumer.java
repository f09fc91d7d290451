/*
 * Stateless shared singleton, reachable only through INSTANCE, for Rx subscriptions whose error
 * callback should do nothing.
 */
package app.live.toolbar;

import io.reactivex.functions.Consumer;

// Swallows errors without handling them.
public final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    private NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable e) {}
}
