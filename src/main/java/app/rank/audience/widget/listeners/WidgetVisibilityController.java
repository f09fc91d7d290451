/*
 * Callback that toggles the widget's content view. A failure makes it visible (0, View.VISIBLE),
 * and a success makes it invisible (4, View.INVISIBLE). The invisible state keeps its layout
 * space, so the surrounding views do not shift.
 */
package app.rank.audience.widget.listeners;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.room.widget.listener.WidgetCallback;

public class WidgetVisibilityController implements WidgetCallback {
    public final LiveRoomWatchUserWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetVisibilityController(LiveRoomWatchUserWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83754).isSupported) {
            UIUtils.setViewVisibility(this.widget.contentView, 0);
        }
    }

    @Override
    public void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 83755).isSupported) {
            UIUtils.setViewVisibility(this.widget.contentView, 4);
        }
    }
}
