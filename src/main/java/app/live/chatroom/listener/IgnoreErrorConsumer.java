/*
 * A single shared RxJava Consumer that casts each value it receives to Throwable and then discards
 * it.
 */
package app.live.chatroom.listener;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    private IgnoreErrorConsumer() {
    }

    // Errors are swallowed.
    @Override
    public final void accept(Object o) {
        Throwable ex = (Throwable) o;
    }
}
