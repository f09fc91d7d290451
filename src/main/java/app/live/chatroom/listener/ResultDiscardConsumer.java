/*
 * A stateless singleton consumer of ApiResponse<Object> whose accept does nothing, so any response
 * passed to it is discarded unread; it is obtained through INSTANCE.
 */
package app.live.chatroom.listener;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class ResultDiscardConsumer implements Consumer<ApiResponse<Object>> {
	public static final ResultDiscardConsumer INSTANCE = new ResultDiscardConsumer();

	private ResultDiscardConsumer() {
	}

	@Override
	public final void accept(ApiResponse<Object> response) {
		/* nop */
	}
}
