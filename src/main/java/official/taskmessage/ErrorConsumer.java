/*
 * Stateless Rx consumer shared through INSTANCE. It casts its value to Throwable, so a
 * non-Throwable value throws ClassCastException.
 */
package official.taskmessage;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {

    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object v) {
        // Errors are deliberately ignored.
        final Throwable error = (Throwable)v;
    }
}
