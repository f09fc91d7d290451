/*
 * A stateless singleton consumer of ApiResponse<Object> with an empty accept, so any response
 * passed in is discarded; it is obtained through INSTANCE.
 */
package app.live.chatroom.listener;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class ResultIgnoreConsumer implements Consumer<ApiResponse<Object>> {
	public static final ResultIgnoreConsumer INSTANCE = new ResultIgnoreConsumer();

	private ResultIgnoreConsumer() {
	}

	@Override
	public final void accept(ApiResponse<Object> response) {
		/* nop */
	}
}
