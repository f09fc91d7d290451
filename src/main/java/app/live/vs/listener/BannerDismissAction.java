package app.live.vs.listener;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.vs.widget.VSActivityBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.episode.monitor.ApiTimer;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.hybrid3.BrowserListener;

/**
 * Browser callbacks for one activity banner: a dismiss counts as a failure for bannerId and a
 * click as a success, then each is forwarded to the widget.
 */
public class BannerDismissAction extends BrowserListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VSActivityBannerWidget widget;
    public final ApiTimer tracker;
    public final String bannerId;
    public final BannerInRoomCollection bannerItem;

    public BannerDismissAction(VSActivityBannerWidget widget, ApiTimer tracker, String id, BannerInRoomCollection data) {
        this.widget = widget;
        this.tracker = tracker;
        this.bannerId = id;
        this.bannerItem = data;
    }

    @Override
    public void dismiss() {
        // When a hot patch is installed for this method, the patched body replaces everything
        // below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54743).isSupported) {
            return;
        }
        // Reported before the widget drops the banner, so the failure is recorded even if
        // dismissal changes widget state.
        tracker.reportFailure(bannerId);
        widget.dismissBanner(bannerItem, true);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 54742).isSupported) {
            return;
        }
        // The success is reported before the click reaches the widget.
        tracker.reportSuccess(bannerId);
        this.widget.onBannerClick(view);
    }

}
