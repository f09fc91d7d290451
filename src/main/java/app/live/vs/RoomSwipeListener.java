/*
 * Reacts to the vertical room pager reaching its first or last page by showing a toast, at most
 * one every 2.5 seconds. Both edge handlers share lastSwipeTime, so an event at one edge also
 * suppresses the other edge within that window. The first-edge toast is also skipped while the
 * fragment is loading previous rooms.
 */
package app.live.vs;

import app.common.util.ToastUtils;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.vs.VSFragment;
import com.bytedance.android.livesdk.widget.LiveVerticalViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoomSwipeListener implements LiveVerticalViewPager.OnReachEdgeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final VSFragment fragment;
    /**
     * Time in milliseconds of the last edge event that passed the throttle; starting at 0 lets the
     * first edge event through.
     */
    public long lastSwipeTime;

    public RoomSwipeListener(VSFragment fragment) {
        this.fragment = fragment;
        this.lastSwipeTime = 0L;
    }

    @Override
    public void onReachFirst() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47828).isSupported) {
            return;
        }
        // Example: with lastSwipeTime at 10000 ms, an event at 12000 ms is ignored (2000 is not
        // above 2500), while one at 12600 ms passes and becomes the new lastSwipeTime.
        if (!this.fragment.isLoadingPrevious && System.currentTimeMillis() - lastSwipeTime > 2500L) {
            lastSwipeTime = System.currentTimeMillis();
            // The throttle window has already restarted at this point, so a detached fragment with
            // no context shows nothing but still blocks toasts for the next 2.5 seconds.
            if (this.fragment.getContext() != null) {
                ToastUtils.showToastWithContext(this.fragment.getContext(),
                                                this.fragment.getString(R.string.garvinia_swipe_room_no_more_ahead_tips));
            }
        }
    }

    @Override
    public void onReachLast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47829).isSupported) {
            return;
        }
        if (System.currentTimeMillis() - lastSwipeTime > 2500L) {
            lastSwipeTime = System.currentTimeMillis();
            if (this.fragment.getContext() != null) {
                ToastUtils.showToastWithContext(this.fragment.getContext(),
                                                this.fragment.getString(R.string.garvinia_swipe_room_no_more_below_tips));
            }
        }
    }
}
