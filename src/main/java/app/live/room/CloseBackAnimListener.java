/*
 * When the close-back animation finishes, this prepares the room's close helper and hands a
 * snapshot of the player to the room listener. It then ends the room as a user action tagged with
 * the stored source id. Both fields are set once in the constructor and are read only in
 * onAnimationEnd.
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

/**
 * Same close-back sequence as the started variant; only the source tag passed to endRoomByUser
 * differs.
 */
public class CloseBackAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final int sourceId;

    public CloseBackAnimListener(LivePlayFragment fragment, int sourceId) {
        this.fragment = fragment;
        this.sourceId = sourceId;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If the patch dispatcher reports the call as handled, it replaces the whole body, so no
        // snapshot is taken and the room is not ended.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 35936).isSupported) {
            return;
        }
        if (fragment.getRoomFragment() != null && fragment.getRoomFragment().getCloseHelper() != null) {
            fragment.getRoomFragment().getCloseHelper().prepareClose();
        }
        Pair<Bitmap, FrameLayout.LayoutParams> result = fragment.playerWidget.takeSnapshot(fragment.getContext());
        fragment.roomListener.onSnapshotReady(result.getFirst(), result.getSecond());
        fragment.endRoomByUser(sourceId, "sourceCloseBack");
    }

}
