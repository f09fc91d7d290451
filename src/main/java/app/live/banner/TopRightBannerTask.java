/*
 * Runnable that forwards the BannerData's data to ActivityTopRightBannerWidget.notifyBanner with
 * false, where TopRightBannerAction passes true after a page load. getData() is called when run()
 * executes, not at construction.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.banner.BannerData;

public class TopRightBannerTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ActivityTopRightBannerWidget widget;
    public final BannerData model;

    public TopRightBannerTask(ActivityTopRightBannerWidget widget, BannerData model) {
        this.widget = widget;
        this.model = model;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44397).isSupported) {
            return;
        }
        ActivityTopRightBannerWidget.notifyBanner(widget, model.getData(), false);
    }
}
