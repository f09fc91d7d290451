/*
 * Runnable that re-applies the host's clear-screen bottom layout from the current RoomSeatLayout
 * state. It returns early when the host has no clearScreenWidget or no RoomSeatLayout instance
 * exists; otherwise it passes visibility, the widget's container and getTorlaRexHeight() to
 * ClearScreenHelper.
 */
package app.live.interaction;

import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ClearScreenHelper;
import app.live.room.RoomSeatLayout;

public class WidgetPositionUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InteractionFragmentBase host;

    public WidgetPositionUpdater(InteractionFragmentBase host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41784).isSupported) {
            return;
        }
        if (this.host.clearScreenWidget == null) {
            return;
        }
        RoomSeatLayout seatLayout = RoomSeatLayout.getInstance();
        if (seatLayout == null) {
            return;
        }
        boolean visible = true;
        // Visible only when getTorlaRexVisibility() holds 0 (View.VISIBLE); any other value, such
        // as GONE, passes false.
        if (((Integer) seatLayout.getTorlaRexVisibility().getValue()).intValue() != 0) {
            visible = false;
        }
        Widget widget = this.host.clearScreenWidget;
        ClearScreenHelper.instance.applyBottomLayout(visible, widget != null ? widget.containerView : null,
                (Integer) seatLayout.getTorlaRexHeight().getValue());
    }
}
