/*
 * Toolbar listener whose onLoad records the view handed to it and gives it a fixed resource id. A
 * click posts a RoomResult built with the value 6 on the EventBus singleton.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener;
import app.live.events.RoomResult;
import app.reddot.DotInfo;

/** Close button of the broadcast toolbar. */
public class BroadcastCloseButton implements ToolbarListener {
  /**
   * The other listener methods use the interface defaults, so only loading and clicking differ
   * from the default button.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public View closeButton;

  @Override
  public boolean shouldShow() {
    return ToolbarListener.super.shouldShow();
  }

  @Override
  public DotInfo getDotInfo() {
    return ToolbarListener.super.getDotInfo();
  }

  @Override
  public void onCommand(ToolbarEvent variant) {
    ToolbarListener.super.onCommand(variant);
  }

  @Override
  public void onUnload(View v, DataCenter dataCenter) {
    ToolbarListener.super.onUnload(v, dataCenter);
  }

  @Override
  public void onLoad(View v, DataCenter dataCenter) {
    // If a Robust patch handles the call, the view is neither stored nor given its id.
    if (PatchProxy.proxy(new Object[] {v, dataCenter}, this, changeQuickRedirect, false, 46986)
        .isSupported) {
      return;
    }

    // closeButton stays null until onLoad has run, and nothing in this class reads it afterwards.
    closeButton = v;
    closeButton.setId(R.id.garvinia_broadcast_toolbar_close);
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 46987).isSupported) {
      return;
    }
    // The click reads no stored state, so it posts the same result whether or not onLoad ran
    // first.
    EventBus.getInstance().post(new RoomResult(6));
  }
}
