/*
 * Holds a VSPlayFragment as a PickerTask callback. The class declares no methods of its own.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;

import app.ui.util.PickerTask;

public final class FragmentWrapper implements PickerTask.PickerTaskCallback {
    public final VSPlayFragment fragment;

    public FragmentWrapper(VSPlayFragment fragment) {
        this.fragment = fragment;
    }
}
