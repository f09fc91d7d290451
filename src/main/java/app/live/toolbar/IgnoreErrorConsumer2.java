/*
 * A stateless singleton. Passing INSTANCE as an RxJava onError callback drops the throwable, so
 * RxJava does not treat the error as unhandled.
 */
package app.live.toolbar;

import io.reactivex.functions.Consumer;

/**
 * Swallows errors from a stream without handling them.
 */
public final class IgnoreErrorConsumer2 implements Consumer<Throwable>
{
    public static final IgnoreErrorConsumer2 INSTANCE;
    
    static {
        INSTANCE = new IgnoreErrorConsumer2();
    }
    
    private IgnoreErrorConsumer2() {
    }
    
    @Override
    public final void accept(final Throwable t) {
    }
}
