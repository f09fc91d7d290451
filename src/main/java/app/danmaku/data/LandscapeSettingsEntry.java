/*
 * Acts as the toolbar entry that opens the landscape barrage settings dialog. onLoad keeps the
 * toolbar view. onClick copies the landscape block setting into the barrage setting's rollback
 * flag, logs a click event and shows the dialog. onUnload dismisses the dialog and releases it, so
 * each load-to-unload cycle owns at most one dialog.
 */
package app.danmaku.data;

import android.app.Dialog;
import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.barrage.setting.BarrageSettingDialog;
import app.prefs.LiveSettingKeys2;
import app.reddot.DotInfo;
import app.room.menu.MenuItems;
import app.live.stats.EventTracker;
import live.search.params.EventParams;

// landscape barrage settings entry
public class LandscapeSettingsEntry implements ToolbarManager3.ToolbarListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  public View anchorView;
  public Dialog settingsDialog;

  @Override
  public DotInfo getDotInfo() {
    // The red dot on this entry comes from the shared barrage-setting menu item.
    return MenuItems.INSTANCE.getBarrageSetting();
  }

  @Override
  public void onLoad(View view, DataCenter dataCenter) {
    anchorView = view;
  }

  @Override
  public void onClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 68071).isSupported) {
      return;
    }
    // This runs on every click before the dialog opens, so the flag matches the block setting at
    // that moment.
    LiveSettingKeys2.LIVE_BARRAGE_SETTING.getValue()
        .setNeedRollback(LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue());
    sendLandscapeBarrageSettingsClick();
    // The dialog is created once and reused while the view lives; onUnload drops it.
    if (settingsDialog == null) {
      settingsDialog = new BarrageSettingDialog(view.getContext());
    }
    // A zero dim amount keeps the content behind the dialog from darkening; it is set on each
    // click, not only when the dialog is created.
    settingsDialog.getWindow().setDimAmount(0.00f);
    // Repeated clicks while the dialog is already open do not call show again.
    if (!settingsDialog.isShowing()) {
      settingsDialog.show();
    }
  }

  private void sendLandscapeBarrageSettingsClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68072).isSupported) {
      return;
    }
    EventTracker.getInstance().sendLog("livesdk_landscape_barrage_settings_click", null,
        new EventParams(), Room.class);
  }

  @Override
  public void onUnload(View view, DataCenter dataCenter) {
    if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 68070).isSupported) {
      return;
    }
    if (settingsDialog != null) settingsDialog.dismiss();
    settingsDialog = null;
  }

  @Override
  public boolean shouldShow() {
    return ToolbarManager3.ToolbarListener.super.shouldShow();
  }

  @Override
  public void onCommand(ToolbarEvent event) {

  }
}
