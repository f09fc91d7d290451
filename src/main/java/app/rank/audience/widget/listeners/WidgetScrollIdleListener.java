/*
 * Scroll listener for the widget's list. It schedules message 0 on the widget's handler five
 * seconds after scrolling stops and cancels it as soon as scrolling resumes. The handler is shared
 * with the widget, so whatever the widget does on message 0 happens only after the list has rested
 * for the full delay.
 */
package app.rank.audience.widget.listeners;

import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetScrollIdleListener extends RecyclerView.OnScrollListener {
    public final LiveRoomWatchUserWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetScrollIdleListener(LiveRoomWatchUserWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 83756).isSupported) {
            return;
        }
        // The base behaviour runs before the widget's timer is touched.
        super.onScrollStateChanged(recyclerView, newState);
        // once scrolling stops, post message 0 after 5 seconds; any other state cancels it
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Message msg = this.widget.handler.obtainMessage(0);
            // Example: scrolling stops at 0 s and resumes at 3 s, so the message is cancelled; a
            // stop at 4 s then delivers it at 9 s.
            this.widget.handler.sendMessageDelayed(msg, 5000);
        } else {
            // Dragging or settling removes every pending message 0, so restarting a scroll resets
            // the five-second wait.
            this.widget.handler.removeMessages(0);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // empty
    }
}
