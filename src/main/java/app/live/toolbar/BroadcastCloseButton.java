package app.live.toolbar;

import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.events.EventBus;
import app.live.broadcast.toolbar.BehaviorDefaults;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarListener;
import app.outline.OutlineHelper;
import app.reddot.DotInfo;

/** Close button of the broadcast toolbar. */
public class BroadcastCloseButton implements ToolbarListener {
  /**
   * The other listener methods delegate to BehaviorDefaults, so only loading and clicking differ
   * from the default button.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public View closeButton;

  @Override
  public boolean shouldShow() {
    return BehaviorDefaults.shouldShow(this);
  }

  @Override
  public DotInfo getDotInfo() {
    return BehaviorDefaults.getDotInfo(this);
  }

  @Override
  public void onToolbarEvent(ToolbarEvent variant) {
    BehaviorDefaults.onToolbarEvent(this, variant);
  }

  @Override
  public void onUnload(View v, DataCenter dataCenter) {
    BehaviorDefaults.onUnload(this, v, dataCenter);
  }

  @Override
  public void onLoad(View v, DataCenter dataCenter) {
    if (PatchProxy.proxy(new Object[] {v, dataCenter}, this, changeQuickRedirect, false, 46986)
        .isSupported) {
      return;
    }

    closeButton = v;
    // Gives the passed view a fixed id so the close button can be looked up by that id.
    closeButton.setId(R.id.garvinia_broadcast_toolbar_close);
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 46987).isSupported) {
      return;
    }
    // Posts code 6 through the shared event bus rather than acting locally; LeaveLiveButton posts
    // the same code in its RoomResult.
    OutlineHelper.postEvent(6, EventBus.getInstance());
  }
}
