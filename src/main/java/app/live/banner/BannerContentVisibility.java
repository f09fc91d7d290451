/*
 * Hides or shows the top-right banner widget's content view from a WidgetCallback result. Success
 * makes it View.INVISIBLE (4), so it keeps its layout space, and failure makes it View.VISIBLE (0)
 * again.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.room.widget.listener.WidgetCallback;

public class BannerContentVisibility implements WidgetCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ActivityTopRightBannerWidget widget;

    public BannerContentVisibility(ActivityTopRightBannerWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSuccess() {
        // When PatchProxy reports this call as supported, the patch's handling replaces this body
        // and the view is left alone.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44399).isSupported) {
            return;
        }
        widget.contentView.setVisibility(4);
    }

    @Override
    public void onFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44398).isSupported) {
            return;
        }
        widget.contentView.setVisibility(0);
    }
}
