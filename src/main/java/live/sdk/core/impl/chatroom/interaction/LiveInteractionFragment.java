package live.sdk.core.impl.chatroom.interaction;

import com.meituan.robust.ChangeQuickRedirect;

import live.sdk.common.room.chat.widget.InteractionFragment;

/**
 * The live room's interaction layer. A continued room enter runs at once while the fragment is
 * resumed; otherwise it waits as pendingEnterTask (only the last one) and runs when the fragment
 * resumes.
 */
public abstract class LiveInteractionFragment extends InteractionFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean fragmentResumed;
    public ContinueRoomEnterTask pendingEnterTask;

    @Override
    public void onResume() {
        super.onResume();
        fragmentResumed = true;
        ContinueRoomEnterTask task = pendingEnterTask;
        if (task != null) {
            pendingEnterTask = null;
            task.run();
        }
    }

    @Override
    public void onPause() {
        fragmentResumed = false;
        super.onPause();
    }
}
