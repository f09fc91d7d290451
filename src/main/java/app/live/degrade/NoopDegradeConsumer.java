package app.live.degrade;

import app.live.sdk.impl.network.response.ApiResponse3;

import io.reactivex.functions.Consumer;

/**
 * Stateless subscriber that discards responses; share the single instance.
 */
public final class NoopDegradeConsumer implements Consumer<ApiResponse3> {
    public static final NoopDegradeConsumer INSTANCE = new NoopDegradeConsumer();

    private NoopDegradeConsumer() {

    }

    @Override
    public final void accept(ApiResponse3 t) {
    }
}
