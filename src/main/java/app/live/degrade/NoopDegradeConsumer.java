/*
 * Accepts any ApiResponse and does nothing with it; the private constructor leaves INSTANCE as the
 * only instance.
 */
package app.live.degrade;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Consumer;

public final class NoopDegradeConsumer implements Consumer<ApiResponse> {
    public static final NoopDegradeConsumer INSTANCE = new NoopDegradeConsumer();

    private NoopDegradeConsumer() {

    }

    @Override
    public final void accept(ApiResponse t) {
    }
}
