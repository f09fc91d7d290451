/*
 * Function0 that returns the fragment's room controller each time it is invoked.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import kotlin.jvm.functions.Function0;

public final class LiveFragmentProvider implements Function0 {
    public final LivePlayFragment fragment;

    @Override
    public final Object invoke() {
        // Read at call time, so a controller set after construction is still returned.
        return this.fragment.roomController;
    }

    public LiveFragmentProvider(LivePlayFragment fragment) {
        this.fragment = fragment;
    }
}
