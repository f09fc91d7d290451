/*
 * Contract for driving a room page. It opens a room from a DataCenter, PageOptions and entry
 * extras, and reacts to page resume, hide and scroll state. It queues tasks through postTask or
 * runOrPost, with hasPendingTask as a query on that queue. It also receives arguments, a LiveMode,
 * a RoomToken and a LiveRoomViewModel.
 */
package app.live.scene;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.model3.LiveMode;
import app.live.callback.SeiListener;
import app.live.room.LiveRoomViewModel;

/**
 * 直播间页面控制器
 */
public interface RoomPageController extends SeiListener {
  void onPageResume();

  /**
   * Declares no members; since it is abstract, openRoom can only receive a subclass instance or
   * null.
   */
  abstract class PageOptions {
  }

  void openRoom(DataCenter dataCenter, PageOptions enterRoomArgs, EnterRoomExtra enterRoomExtra);

  void onPageHide();

  void onPageScrollStateChanged(int state);

  boolean hasPendingTask();

  Fragment getFragment();

  void postTask(Runnable task);

  boolean runOrPost(Runnable task,boolean isPost);

  void release();

  void setArguments(Bundle extras);

  void setConfig(LiveMode mode);

  void setListener(RoomToken liveRoomData);

  void setRoomState(LiveRoomViewModel state);
}
