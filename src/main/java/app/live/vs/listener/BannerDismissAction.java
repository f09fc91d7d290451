package app.live.vs.listener;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.vs.widget.VSActivityBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.episode.monitor.ApiTimer;
import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.hybrid3.BrowserListener;

/**
 * Browser callbacks for one activity banner: a failed load counts as a failure for bannerId and
 * has the widget show the banner again as a web page; a finished load counts as a success and
 * reaches the widget's onWebPageLoaded.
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
    public void onLoadFailed(View lynxView, String msg) {
        // When a hot patch is installed for this method, the patched body replaces everything
        // below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54743).isSupported) {
            return;
        }
        // Reported before the widget rebuilds the banner, so the failure is recorded even if
        // the rebuild changes widget state.
        tracker.reportFailure(bannerId);
        widget.showBanner(bannerItem, true);
    }

    @Override
    public void onLoadSuccess(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 54742).isSupported) {
            return;
        }
        // The success is reported before the click reaches the widget.
        tracker.reportSuccess(bannerId);
        this.widget.onWebPageLoaded(view);
    }

}
