/*
 * Room event listener bound to a VSFragment that acts on only two events. A view event re-applies
 * status bar styling to the host activity, and a room-ready event asks VSFragment to refresh the
 * room. The remaining callbacks have empty bodies. Both active handlers first check PatchProxy and
 * skip their own body when it reports the call as supported.
 */
package app.live.vs;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import app.common.util.StatusBarUtils;
import app.live.room.callback.RoomEventListener;

import com.bytedance.android.livesdk.chatroom.vs.VSFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class VsFragmentCallback implements RoomEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VSFragment fragment;

    public VsFragmentCallback(VSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnterRoom() {
    }

    @Override
    public void onDurationUpdate(long milline) {
    }

    @Override
    public void onStatusChanged(String state, boolean success) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onViewEvent(View view, View currentView) {
        if (PatchProxy.proxy(new Object[]{view, currentView}, this, changeQuickRedirect, false, 47821).isSupported) {
            return;
        }
        // The fragment's current activity is looked up at event time and passed as is, so the
        // styling follows whatever activity the fragment is attached to then.
        StatusBarUtils.applyStatusBar(fragment.getActivity());
    }

    @Override
    public void onRoomClosed() {
    }

    @Override
    public void onRoomReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47822).isSupported) {
            return;
        }
        // Goes through VSFragment's static helper, passing the bound fragment explicitly.
        VSFragment.refreshRoom(fragment);
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap,
                              FrameLayout.LayoutParams coverLayoutParams) {
    }
}
