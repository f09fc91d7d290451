/*
 * Gesture listener that reports a ranking-list draw event while the user scrolls, throttled by a
 * timestamp kept in the listener. Every callback returns false, so it only observes gestures and
 * never consumes them. The constructor keeps no reference to the widget it is given.
 */
package app.rank.audience.widget.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.stats.EventTracker;
import live.search.params.EventParams;

public class RankDrawGestureListener implements GestureDetector.OnGestureListener {
    /**
     * Time in milliseconds of the last sent report; starting at 0 means the first scroll reports.
     */
    public long lastReportTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RankDrawGestureListener(LiveRoomWatchUserWidget widget) {
        // no-op
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // empty
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // A patch that supports this call supplies the boolean result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent, motionEvent2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 83761);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // the draw event is reported at most once per second
        PatchProxyResult throttleResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83760);
        // True means the previous report was under one second ago, so this scroll is skipped; a
        // patch may supply this value instead.
        boolean shouldExec;
        if (throttleResult.isSupported) {
            shouldExec = (Boolean) throttleResult.result;
        } else {
            long now = System.currentTimeMillis();
            // Example: last report at 5000, scroll at 5600 gives 600 < 1000, so it is skipped; a
            // scroll at 6200 gives 1200, so it reports and the time becomes 6200.
            shouldExec = now - this.lastReportTime < 1000L;
            if (!shouldExec) {
                // The timestamp moves only when a report is sent, so steady scrolling still
                // reports about once per second.
                this.lastReportTime = now;
            }
        }
        if (!shouldExec) {
            EventTracker.getInstance().sendLog("livesdk_contribution_ranklist_draw", null, Room.class, EventParams.class);
        }
        // Returning false leaves the scroll to the other handlers.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // empty
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }
}
