/*
 * Room event listener for a LiveRoomFragment that acts on only two events. When the room is ready,
 * it may drop the background view's drawable and then passes the fragment to a static patch hook.
 * On a view event, it reapplies the status bar style to the host activity. Every other callback
 * has an empty body.
 */
package app.live.room;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.chatroom.LiveRoomFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.StatusBarUtils;
import app.flags.LiveFeatureToggles;
import app.live.room.callback.RoomEventListener;

public class LiveRoomEventListener implements RoomEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomFragment fragment;

    public LiveRoomEventListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDurationUpdate(long duration) {
    }

    @Override
    public void onEnterRoom() {
    }

    @Override
    public void onRoomReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36197).isSupported) {
            return;
        }
        if (fragment.backgroundView != null) {
            // The background is cleared only when the view exists and the cache-optimization
            // toggle is on; otherwise it keeps its drawable.
            if (LiveFeatureToggles.isCacheOptEnabled()) {
                fragment.backgroundView.setBackground(null);
            }
        }
        LiveRoomFragment fragment = this.fragment;
        // Offers the fragment to a static LiveRoomFragment patch hook. No default work follows, so
        // without a patch this call leaves the room unchanged.
        PatchProxy.proxy(new Object[]{fragment}, null, LiveRoomFragment.changeQuickRedirect, true, 36355);
    }

    @Override
    public void onRoomClosed() {
    }

    @Override
    public void onStatusChanged(String error, boolean initializing) {
    }

    @Override
    public void onViewEvent(View view, View tapView) {
        if (PatchProxy.proxy(new Object[]{view, tapView}, this, changeQuickRedirect, false, 36196).isSupported) {
            return;
        }
        // Both view arguments are ignored; only the host activity is passed, and it is null if the
        // fragment is detached.
        StatusBarUtils.applyStatusBar(fragment.getActivity());
    }

    @Override
    public void onSnapshotReady(Bitmap snapshot, FrameLayout.LayoutParams layoutParams) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
