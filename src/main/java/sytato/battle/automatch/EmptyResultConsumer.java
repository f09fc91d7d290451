package sytato.battle.automatch;

import app.network.api.response.ApiResponse3;

import io.reactivex.functions.Consumer;

/**
 * Stateless no-op for the cancel-match response; the call is fire-and-forget, so the body is never
 * read.
 */
public final class EmptyResultConsumer implements Consumer<ApiResponse3> {

    public static final EmptyResultConsumer INSTANCE = new EmptyResultConsumer();

    private EmptyResultConsumer() {
    }

    @Override
    public final void accept(ApiResponse3 response) {
        // empty
    }
}
