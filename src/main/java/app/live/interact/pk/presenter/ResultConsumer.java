package app.live.interact.pk.presenter;

import app.live.sdk.feature.network.response.ApiResponse3;

import io.reactivex.functions.Consumer;

/**
 * Shared Consumer that drops any ApiResponse3 passed to it.
 */
public final class ResultConsumer implements Consumer<ApiResponse3> {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    @Override
    public final void accept(ApiResponse3 t) {
        // The result is deliberately ignored.
    }
}
