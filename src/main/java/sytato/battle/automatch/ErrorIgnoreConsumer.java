/*
 * A shared error handler that discards every error, so a fire-and-forget request such as
 * cancelMatch never reports a failure.
 */
package sytato.battle.automatch;

import io.reactivex.functions.Consumer;

public final class ErrorIgnoreConsumer implements Consumer<Throwable> {

    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    private ErrorIgnoreConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        // Ignore all errors
    }
}
