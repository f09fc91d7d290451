/*
 * Browser listener for the top-right banner's hybrid view. When the page has loaded, it reports
 * the banner collection to the widget through notifyBanner with true. When the web view is ready,
 * it passes the view to the widget's onWebViewReady with a null second argument.
 */
package app.live.banner;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.chatroom.proto.BannerInRoomCollection;
import app.live.hybrid3.BrowserListener;

import kotlin.Unit;

/**
 * 顶部横幅的点击事件
 */
public class TopRightBannerAction extends BrowserListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ActivityTopRightBannerWidget widget;
    public final BannerInRoomCollection bannerData;

    public TopRightBannerAction(ActivityTopRightBannerWidget widget, BannerInRoomCollection bannerData) {
        this.widget = widget;
        this.bannerData = bannerData;
    }

    @Override
    public void onLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44402).isSupported) {
            return;
        }
        ActivityTopRightBannerWidget.notifyBanner(widget, bannerData, true);
    }

    @Override
    public void onViewReady(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 44401).isSupported) {
            return;
        }
        ActivityTopRightBannerWidget widget = this.widget;
        // A patch on the widget's static path may handle this call. Its Unit result carries
        // nothing, so onWebViewReady runs only when no patch handled it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{widget, view, null}, null,
                ActivityTopRightBannerWidget.changeQuickRedirect, true, 44429);
        if (result.isSupported) {
            Unit unit = (Unit) result.result;
        } else {
            widget.onWebViewReady(view, null);
        }
    }
}
