/*
 * Holds one banner payload and the bottom-right widget it belongs to, so the widget's showBanner
 * call can be queued as a Runnable and run later.
 */
package banner;

import com.bytedance.android.livesdk.chatroom.vs.interactionmsg.banner.VSBottomRightBannerWidget;
import com.bytedance.android.livesdk.vs.manager.VSBannerManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于展示Banner的任务对象
 */
public class BannerShowTask implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final VSBottomRightBannerWidget bottomWidget;
  public final VSBannerManager.Data bannerInfo;

  public BannerShowTask(VSBottomRightBannerWidget bottomWidget, VSBannerManager.Data bannerInfo) {
    this.bottomWidget = bottomWidget;
    this.bannerInfo = bannerInfo;
  }

  @Override
  public void run() {
    // When an installed Robust patch reports it handles this method, the original body is skipped
    // so the banner is not shown twice.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49796).isSupported) {
      return;
    }
    this.bottomWidget.showBanner(this.bannerInfo.getData());
  }
}
