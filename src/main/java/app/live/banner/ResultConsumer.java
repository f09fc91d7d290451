/*
 * Supplies one shared RxJava Consumer for FollowInfo2 streams; the private constructor keeps
 * INSTANCE as its only object.
 */
package app.live.banner;

import follow.state.FollowInfo2;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer<FollowInfo2> {
    public static final ResultConsumer INSTANCE = new ResultConsumer();

    private ResultConsumer() {
    }

    // The received value is discarded.
    @Override
    public final void accept(FollowInfo2 result) {
    }
}
