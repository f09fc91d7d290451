/*
 * Sizes the fading edge of the widget's user list once the list has a real width, then unregisters
 * itself so the sizing happens on a single layout pass. Lists no wider than twice the widget's
 * preferred fading edge get the small fixed length instead of the preferred one.
 */
package app.rank.audience.widget.listeners;

import android.view.ViewTreeObserver;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FadingEdgeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveRoomWatchUserWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FadingEdgeLayoutListener(LiveRoomWatchUserWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onGlobalLayout() {
        // If an installed patch handles this call, the built-in sizing is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83757).isSupported) {
            return;
        }
        int width = this.widget.userListView.getWidth();
        // A zero width means the list has not been measured yet; returning before the removal
        // keeps the listener registered for the next layout pass.
        if (width <= 0) {
            return;
        }
        LiveRoomWatchUserWidget liveRoomWatchUserWidget = this.widget;
        // narrow lists get the smaller fading edge
        if (width <= liveRoomWatchUserWidget.fadingEdgeLength * 2) {
            this.widget.userListView.setFadingEdgeLength(LiveRoomWatchUserWidget.SMALL_FADING_EDGE_LENGTH);
        } else {
            this.widget.userListView.setFadingEdgeLength(this.widget.fadingEdgeLength);
        }
        // Removal comes only after a length was applied, so later layouts do not change it again.
        this.widget.userListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
