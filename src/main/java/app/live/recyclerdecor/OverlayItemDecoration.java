/*
 * Draws nothing itself. After each RecyclerView draw pass, it reads the tag of the first attached
 * child. For a new HotMsgState with more than three seconds remaining, it reports that child, the
 * remaining time and the combo count to the DrawCallback, which does any actual work.
 */
package app.live.recyclerdecor;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chat.message.monitor.HotMsgState;

public class OverlayItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DrawCallback callback;

    public interface DrawCallback {
        void onCountdown(View view, long j, int i);
    }

    public OverlayItemDecoration(DrawCallback drawCallback) {
        this.callback = drawCallback;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView, state}, this, changeQuickRedirect, false, 70742).isSupported) {
            return;
        }
        super.onDrawOver(canvas, recyclerView, state);
        // With no callback set, the decoration is inert.
        if (this.callback == null) {
            return;
        }
        // Only the first attached child is checked, and other visible items are ignored.
        View childAt = recyclerView.getChildAt(0);
        if (childAt == null) {
            return;
        }
        Object tag = childAt.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof HotMsgState) {
            HotMsgState hotMsgState = (HotMsgState) tag;
            long countdown = getCountdown(hotMsgState.getMsgId(), hotMsgState.getStartTime());
            // The threshold is 3000 ms. Because onDrawOver runs on every draw pass, the callback
            // fires repeatedly for as long as the condition holds.
            if (hotMsgState.isNew() && countdown > 3000L) {
                this.callback.onCountdown(childAt, countdown, hotMsgState.getComboCount());
            }
        }
    }

    // Remaining time: the given duration minus the time elapsed since the start.
    private long getCountdown(long duration, long startTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(duration), new Long(startTime)}, this, changeQuickRedirect, false, 70741);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // startTime must be in the SystemClock.elapsedRealtime time base. For example, duration
        // 10000, startTime 4000 and a current time of 9000 give 10000 - 5000 = 5000. The result
        // turns negative once more than the duration has passed.
        return duration - (SystemClock.elapsedRealtime() - startTime);
    }
}
