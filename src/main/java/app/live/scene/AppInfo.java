/*
 * Contract for contributing toolbar buttons to a room. The add methods each receive the shared
 * DataCenter and a button list for the bottom, extra, top or side group. It also creates deferred
 * Runnable tasks for a context and accepts toolbar items with a dark-style flag.
 */
package app.live.scene;

import android.content.Context;

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.broadcast.toolbar.ToolbarItem2;

import java.util.List;

public interface AppInfo {
  void addBottomButtons(DataCenter dataCenter, List<ToolbarButton> defaultList);

  void addExtraButtons(DataCenter dataCenter, List<ToolbarButton> defaultList);

  List<Runnable> createPendingTasks(DataCenter dataCenter,Context context);

  void addTopButtons(DataCenter dataCenter, List<ToolbarButton> defaultList);

  void addSideButtons(DataCenter dataCenter, List<ToolbarButton> defaultList);

  void setItems(List<ToolbarItem2> items,boolean darkStyle);
}
