package app.live.banner;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer that accepts an ApiResponse and ignores it.
 */
public final class NoopConsumer implements Consumer {

    public static final NoopConsumer INSTANCE = new NoopConsumer();

    private NoopConsumer() {
    }

    @Override
    public final void accept(Object it) {
        // The cast throws ClassCastException for any other type.
        ApiResponse response = (ApiResponse) it;
    }
}
