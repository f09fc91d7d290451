/*
 * Appends toolbar buttons to a caller's list in a fixed order, leaving out the block and
 * orientation buttons when the new landscape style is on.
 */
package app.live.scene;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.landscape.LandscapeStyle;

import java.util.List;

public final class ToolbarHelper {
  public static void addToolbarButtons(AppInfo appInfo, DataCenter dataCenter, List<ToolbarButton> defaultList) {
    defaultList.add(ToolbarButton.SWITCH_VIDEO_QUALITY);
    // BLOCK is added at most once: here when a data center exists, or after RECORD_COMBINE when it
    // is null. With the new style it is not added at all.
    if (!LandscapeStyle.isNewStyleEnabled() && dataCenter != null) {
      defaultList.add(ToolbarButton.BLOCK);
    }
    defaultList.add(ToolbarButton.RECORD_LANDSCAPE);
    defaultList.add(ToolbarButton.RECORD_COMBINE);
    if (!LandscapeStyle.isNewStyleEnabled()) {
      if (dataCenter != null) {
        Room room = (Room)dataCenter.get("data_room");
        // BLOCK_MEDIA is added only when the data center's room is a media room.
        if (room != null && room.isMediaRoom()) {
          defaultList.add(ToolbarButton.BLOCK_MEDIA);
        }
      } else {
        defaultList.add(ToolbarButton.BLOCK);
      }
    }
    defaultList.add(ToolbarButton.GAME_CAST_SCREEN);
    defaultList.add(ToolbarButton.AUDIENCE_RECORD);
    if (!LandscapeStyle.isNewStyleEnabled()) {
      defaultList.add(ToolbarButton.SWITCH_SCREEN_ORIENTATION);
    }
  }

  public static void addDefaultButtons(AppInfo appInfo, DataCenter dataCenter, List<ToolbarButton> defaultList) {

  }
}
