package app.live.chatroom.listener;

import app.net.response.ApiResponse3;

import io.reactivex.functions.Consumer;

/**
 * Ignores the API response body.
 */
public final class ResultDiscardConsumer implements Consumer<ApiResponse3<Object>> {
	public static final ResultDiscardConsumer INSTANCE = new ResultDiscardConsumer();

	private ResultDiscardConsumer() {
	}

	@Override
	public final void accept(ApiResponse3<Object> response) {
		/* nop */
	}
}
