/*
 * A shared no-op success handler, used where a request is sent only for its effect and its
 * response is never read, as in cancelMatch.
 */
package sytato.battle.automatch;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class EmptyResultConsumer implements Consumer<ApiResponse> {

    public static final EmptyResultConsumer INSTANCE = new EmptyResultConsumer();

    private EmptyResultConsumer() {
    }

    @Override
    public final void accept(ApiResponse response) {
        // empty
    }
}
