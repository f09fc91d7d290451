package app.live.banner;

import app.network.api.response.ApiResponse2;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer that accepts an ApiResponse2 and ignores it.
 */
public final class NoopConsumer implements Consumer {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object it) {
        // The cast throws ClassCastException for any other type.
        ApiResponse2 response = (ApiResponse2) it;
    }
}
