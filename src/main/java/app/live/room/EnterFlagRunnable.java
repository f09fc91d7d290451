/*
 * Marks the room's black-screen guard active when run, fetching the guard through
 * LivePlayFragment.getRoomState for the fragment given at construction.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.room.interaction.BlackScreenGuard;

public class EnterFlagRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;

    public EnterFlagRunnable(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35949).isSupported) {
            return;
        }
        BlackScreenGuard.Companion reporter = BlackScreenGuard.Companion;
        BlackScreenGuard guard = LivePlayFragment.getRoomState(fragment);
        // A null guard or a handled patch dispatch leaves the guard unchanged; this runnable only
        // ever sets the flag to true.
        if (!PatchProxy.proxy(new Object[]{guard}, reporter, BlackScreenGuard.changeQuickRedirect, false, 40613).isSupported
                && guard != null) {
            guard.active = true;
        }
    }
}
