/*
 * Turns the end of an image preload into a toolbar refresh. The listener holds the widget and the
 * message passed to its constructor. Each of the three preload outcomes (all loaded, cancelled,
 * timed out) calls the same static LiveToolbarWidget.updateToolbar with them, so the toolbar is
 * updated even when the preload does not finish normally.
 */
package app.live.broadcast.toolbar;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImagePreloader;
import app.live.message.ToolbarItemMessage;

/** Updates the toolbar with the message whichever way the preload ends. */
public class ToolbarRefreshListener implements ImagePreloader.PreloadListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final LiveToolbarWidget toolbar;
  public final ToolbarItemMessage dataSource;

  public ToolbarRefreshListener(LiveToolbarWidget toolbar, ToolbarItemMessage dataSource) {
    this.toolbar = toolbar;
    this.dataSource = dataSource;
  }

  @Override
  public void onAllLoaded() {
    // A Robust patch that handles the call stops the update here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46109).isSupported) {
      return;
    }
    LiveToolbarWidget.updateToolbar(toolbar, dataSource);
  }

  @Override
  public void onCancelled() {
    // Cancellation does not skip the refresh; it runs the same update as a full load.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46111).isSupported) {
      return;
    }
    LiveToolbarWidget.updateToolbar(toolbar, dataSource);
  }

  @Override
  public void onTimeout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46110).isSupported) {
      return;
    }
    LiveToolbarWidget.updateToolbar(toolbar, dataSource);
  }
}
