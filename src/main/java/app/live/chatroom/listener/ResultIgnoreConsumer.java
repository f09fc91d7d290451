package app.live.chatroom.listener;

import app.net.response.ApiResponse3;

import io.reactivex.functions.Consumer;

/**
 * Discards an API response when only the side effect of the call matters.
 */
public final class ResultIgnoreConsumer implements Consumer<ApiResponse3<Object>> {
	public static final ResultIgnoreConsumer INSTANCE = new ResultIgnoreConsumer();

	private ResultIgnoreConsumer() {
	}

	@Override
	public final void accept(ApiResponse3<Object> response) {
		/* nop */
	}
}
