/*
 * Lets a room close go ahead without intercepting it, and finishes the host activity of the
 * wrapped LiveRoomFragment when the close happens.
 */
package app.live.room;

import android.app.Activity;

import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.room.callback.RoomActionGuard;

public class ActivityFinishCallback implements RoomActionGuard {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomFragment fragment;

    public ActivityFinishCallback(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Always returns false, so this guard never claims the close for itself.
     */
    @Override
    public boolean interceptClose() {
        return false;
    }

    @Override
    public void onClose() {
        // When a hot patch reports the call as handled, the patched code runs instead and this
        // body does not finish the activity.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36195).isSupported) {
            return;
        }
        // getActivity is null once the fragment is detached, and the check then skips finish.
        Activity activity = fragment.getActivity();
        if (activity != null) activity.finish();
    }
}
