/*
 * Connects Lynx page-load callbacks back to the banner widget that owns the page. Each callback
 * first runs the base BrowserListener behaviour and then forwards the view together with the
 * banner's lynxContainerUrl, so the widget knows which page loaded or failed.
 */
package live.activity.banner.ui

import android.view.View
import app.live.chatroom.proto.BannerInRoomCollection
import app.live.hybrid3.BrowserListener
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.ActivityTopBannerWidget
import com.bytedance.android.livesdk.chatroom.viewmodule.activity.banner.base.BaseBannerWidget
import app.live.util.listener.BannerViewState

class BannerLynxListener(private val widget: BaseBannerWidget<*>, private val info: BannerInRoomCollection.BannerInfo) :
    BrowserListener() {
    override fun onLoadSuccess(lynxView: View) {
        super.onLoadSuccess(lynxView)
        widget.onPageLoaded(lynxView, info.lynxContainerUrl, info)
    }

    override fun onLoadFailed(lynxView: View, errorInfo: String?) {
        super.onLoadFailed(lynxView, errorInfo)
        // errorInfo may be null and is passed on to the widget unchanged.
        widget.onPageError(lynxView, info.lynxContainerUrl, errorInfo)
    }

    // Lynx could not be used: show the banner again through the web fallback.
    override fun fallbackToWeb() {
        (widget as ActivityTopBannerWidget).showBanner(
            BannerViewState.FetchBannerDataViewState(
                isSuccess = true, data = info, msg = "fallback to web"
            ),
            true
        )
    }
}
