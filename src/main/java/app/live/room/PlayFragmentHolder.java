/*
 * Stores a LivePlayFragment as a PickerTaskCallback; the class declares no methods of its own
 * beyond the constructor.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;

import app.ui.util.PickerTask.PickerTaskCallback;

public final class PlayFragmentHolder implements PickerTaskCallback {
    public final LivePlayFragment fragment;

    public PlayFragmentHolder(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

}
