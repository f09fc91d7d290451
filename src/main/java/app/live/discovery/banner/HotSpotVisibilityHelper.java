/*
 * Widget callback that toggles the hot spot widget's content view. On success, the view is set to
 * INVISIBLE, which keeps its layout space so nearby views do not shift. On failure, it is made
 * VISIBLE again. Each callback first defers to a patch if one supports it.
 */
package app.live.discovery.banner;

import com.bytedance.android.live.room.discovery.LiveHotSpotWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.room.widget.listener.WidgetCallback;

public class HotSpotVisibilityHelper implements WidgetCallback {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final LiveHotSpotWidget widget;

  public HotSpotVisibilityHelper(LiveHotSpotWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31485).isSupported)
      return;
    // 4 is View.INVISIBLE rather than GONE.
    UIUtils.setViewVisibility(this.widget.contentView, 4);
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31484).isSupported)
      return;
    // 0 is View.VISIBLE.
    UIUtils.setViewVisibility(this.widget.contentView, 0);
  }
}
