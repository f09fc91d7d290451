/*
 * Runs the close-back sequence once its animation ends. The close helper is prepared first, but
 * only when both the room fragment and its helper exist. The player snapshot bitmap and its layout
 * params then go to the room listener, and the room is ended with the stored source id under the
 * live-started tag.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Pair;

public class CloseBackStartedAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final int sourceId;

    public CloseBackStartedAnimListener(LivePlayFragment fragment, int sourceId) {
        this.fragment = fragment;
        this.sourceId = sourceId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35935).isSupported) {
            return;
        }
        if (fragment.getRoomFragment() != null && fragment.getRoomFragment().getCloseHelper() != null) {
            fragment.getRoomFragment().getCloseHelper().prepareClose();
        }
        Pair<Bitmap, FrameLayout.LayoutParams> result = fragment.playerWidget.takeSnapshot(fragment.getContext());
        // The pair holds the bitmap first and the layout params second, which is the order the
        // listener takes them in.
        fragment.roomListener.onSnapshotReady(result.getFirst(), result.getSecond());
        fragment.endRoomByUser(sourceId, "sourceCloseBackLiveStarted");
    }

}
