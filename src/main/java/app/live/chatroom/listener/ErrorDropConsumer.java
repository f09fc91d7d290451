/*
 * A stateless singleton RxJava error consumer whose accept does nothing, so any Throwable is
 * dropped unlogged.
 */
package app.live.chatroom.listener;

import io.reactivex.functions.Consumer;

public final class ErrorDropConsumer implements Consumer<Throwable> {
	public static final ErrorDropConsumer INSTANCE = new ErrorDropConsumer();

	private ErrorDropConsumer() {
	}

	@Override
	public final void accept(Throwable error) {
		/* nop */
	}
}
