package app.live.interact.pk.presenter;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Shared Consumer that drops any ApiResponse passed to it.
 */
public final class ResultConsumer implements Consumer<ApiResponse> {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    @Override
    public final void accept(ApiResponse t) {
        // The result is deliberately ignored.
    }
}
