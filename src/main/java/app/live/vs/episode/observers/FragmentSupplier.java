/*
 * Function0 that returns the captured VSPlayFragment on every invoke. A null fragment surfaces as
 * a NullPointerException at invoke time rather than at construction.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentSupplier implements Function0<VSPlayFragment> {
    public final VSPlayFragment fragment;

    public FragmentSupplier(VSPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final VSPlayFragment invoke() {
        if (fragment == null)
            throw new NullPointerException();
        return fragment;
    }
}
