/*
 * Switches the visibility of the toolbar widget's content view in answer to a widget callback.
 * Success makes the view INVISIBLE, which hides it but keeps its layout space, unlike GONE.
 * Failure sets it back to VISIBLE, so the toolbar stays on screen whenever the reported work did
 * not succeed.
 */
package app.live.broadcast.toolbar;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.room.widget.listener.WidgetCallback;

public class ToolbarVisibilityController implements WidgetCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final LiveToolbarWidget toolbar;

  public ToolbarVisibilityController(LiveToolbarWidget toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void onFailure() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46105).isSupported) {
      return;
    }
    UIUtils.setViewVisibility(toolbar.contentView, View.VISIBLE);
  }

  @Override
  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46106).isSupported) {
      return;
    }
    UIUtils.setViewVisibility(toolbar.contentView, View.INVISIBLE);
  }
}
