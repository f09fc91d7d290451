/*
 * Raw Function0 that reads the fragment's roomSession field on each invoke, so callers see its
 * current value rather than one fixed at construction.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

import kotlin.jvm.functions.Function0;

public final class VsPlayerSupplier implements Function0 {
    public final VSPlayFragment fragment;

    @Override
    public final Object invoke() {
        return fragment.roomSession;
    }

    public VsPlayerSupplier(VSPlayFragment fragment) {
        this.fragment = fragment;
    }
}
