/*
 * Kotlin Function0 that returns the captured LivePlayFragment on each invoke, so code that takes a
 * supplier can get the fragment when it needs it.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentProvider implements Function0 {
    public final LivePlayFragment fragment;

    public FragmentProvider(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LivePlayFragment fragment = this.fragment;
        return fragment;
    }
}
