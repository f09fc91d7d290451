/*
 * A stateless singleton RxJava error consumer with an empty accept, so any Throwable passed to it
 * is discarded without logging.
 */
package app.live.chatroom.listener;

import io.reactivex.functions.Consumer;

public final class ErrorSwallowConsumer implements Consumer<Throwable> {
	public static final ErrorSwallowConsumer INSTANCE = new ErrorSwallowConsumer();

	private ErrorSwallowConsumer() {
	}

	@Override
	public final void accept(Throwable error) {
		/* nop */
	}
}
