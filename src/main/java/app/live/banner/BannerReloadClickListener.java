/*
 * Handles a tap on the top-right banner's reload button. It logs the tap and reports an SPM click,
 * flips the widget's reload flags, hides the button and reloads the widget's bannerUrl in its
 * hybrid container. All state it changes lives on the widget it was built with.
 */
package app.live.banner;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.viewmodule.ActivityTopRightBannerWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.logging.LogUtils;
import app.spm.SpmReporter;

/**
 * 顶部横幅重新加载
 */
public class BannerReloadClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ActivityTopRightBannerWidget widget;
    public final String url;

    public BannerReloadClickListener(ActivityTopRightBannerWidget widget, String url) {
        this.widget = widget;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44403).isSupported) {
            return;
        }
        LogUtils.debug("ActivityTopRightBannerWidget", "banner reload url");
        Room room = widget.currentRoom;

        // A missing room is reported as room id "0". The url reported is the one given at
        // construction, which can differ from the widget's bannerUrl that is reloaded below.
        SpmReporter.report(0, room != null ? String.valueOf(room.getId()) : "0", url, SpmReporter.Position.TOP_RIGHT, "");
        widget.reloadFailed = true;
        // 8 is View.GONE, so the hidden button frees its layout space.
        UIUtils.setViewVisibility(widget.reloadButton, 8);
        widget.reloadTriggered = false;
        if (widget.hybridContainer != null) {
            widget.hybridContainer.loadUrl(widget.bannerUrl);
        }
    }
}
