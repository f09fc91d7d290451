/*
 * Scroll listener that hands each scroll step of the widget's list to the widget's static
 * list-scrolled handler and ignores the offsets. Scroll state changes keep the base class
 * behaviour.
 */
package app.rank.audience.widget.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WidgetScrollRefreshListener extends RecyclerView.OnScrollListener {
    public final LiveRoomWatchUserWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetScrollRefreshListener(LiveRoomWatchUserWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 83763).isSupported) {
            return;
        }
        // RecyclerView also calls onScrolled with zero offsets after layout changes, so this
        // handler runs often and not only on user scrolls.
        LiveRoomWatchUserWidget.handleListScrolled(this.widget);
    }
}
