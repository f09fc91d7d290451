/*
 * Defers showing a banner: the widget and model are captured when the task is built, and the
 * model's data is read only when the task runs and is handed to the bottom-right banner widget's
 * showBanner.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.BottomRightBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.banner.BannerData;

public class BottomBannerTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BottomRightBannerWidget widget;
    public final BannerData model;

    public BottomBannerTask(BottomRightBannerWidget widget, BannerData model) {
        this.widget = widget;
        this.model = model;
    }

    @Override
    public void run() {
        // When a Robust patch takes over this method, the patched code has already run and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44575).isSupported) {
            return;
        }
        widget.showBanner(model.getData());
    }
}
