/*
 * Toolbar listener that wires a leave action into a loaded toolbar view. onLoad finds the
 * close_btn child of the view it receives, attaches its own click listener to that child and sets
 * the child's accessibility text. The listener-level onClick stays empty. A click on the child
 * posts a RoomResult built with the value 6 on the EventBus singleton, then sends a live_leave log
 * with leave_type set to click.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.accessibility.widget.AccessibilityUtils;
import app.events.EventBus;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener;
import app.live.events.RoomResult;
import live.search.params.EventParams;
import app.live.stats.EventTracker;
import app.reddot.DotInfo;
import app.ui.util.LiveLogUtils;

import java.util.HashMap;

/** Toolbar button that leaves the live room and logs the leave. */
public class LeaveLiveButton implements ToolbarListener {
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
    if (PatchProxy.proxy(new Object[] {v, dataCenter}, this, changeQuickRedirect, false, 47003)
        .isSupported) {
      return;
    }
    // A null DataCenter skips all wiring, which leaves closeButton unset and the button without a
    // click handler or accessibility text.
    if (dataCenter == null) {
      return;
    }

    closeButton = v.findViewById(R.id.close_btn);
    UIUtils.setClickListener(
        true,
        closeButton,
        new View.OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 47002)
                .isSupported) {
              return;
            }
            EventBus.getInstance().post(new RoomResult(6));
            // Each click builds a new map. The map is passed to LiveLogUtils.addVideoInfo before
            // the log is sent.
            HashMap<String, String> extras = new HashMap<>();
            extras.put("leave_type", "click");
            LiveLogUtils.addVideoInfo(extras);
            // The RoomResult is posted before logging starts, so it has already gone out even if
            // logging throws.
            EventTracker.getInstance()
                .sendLog("live_leave", extras, EventParams.class, Room.class);
          }
        });
    // The label is read through the context of the view passed to onLoad.
    AccessibilityUtils.setAccessibilityText(
        closeButton, v.getContext().getResources().getString(R.string.garvinia_a11y_toolbar_exit_live));
  }

  @Override
  public void onClick(View v) {}
}
