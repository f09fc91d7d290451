/*
 * Serves a room list that holds at most one room and returns the Bundle it was created with for
 * every action. setRooms keeps only the first room of a non-empty list. The other hooks do
 * nothing, give start index 0 or return an empty extra list.
 */
package room.list;

import android.os.Bundle;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.common2.RoomListBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoomListSource extends RoomListBase {

  public static ChangeQuickRedirect changeQuickRedirect;
  public List<Room> rooms = new ArrayList<>();
  public Bundle extras;

  public RoomListSource(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public List<Room> getRoomList() {
    return rooms;
  }

  @Override
  public int size() {
    return 1;
  }

  @Override
  public void setRooms(List<Room> rooms) {
    if (PatchProxy.proxy(new Object[] { rooms }, this, changeQuickRedirect, false, 79697).isSupported) {
      return;
    }

    // An input that Lists.isEmpty reports as empty leaves the current room in place.
    if (Lists.isEmpty(rooms)) {
      return;
    }

    // rooms is a public field, so it may have been set to null from outside.
    if (this.rooms == null) {
      this.rooms = new ArrayList<>();
    }

    // Only the first room is kept.
    this.rooms.clear();
    // For example, [r1, r2] after an earlier [r0] leaves [r1].
    this.rooms.add(rooms.get(0));
  }

  @Override
  public void insertItem(int position, FeedItem item) {}

  @Override
  public void dispatchAction(int action) {}

  @Override
  public int getStartIndex(Bundle bundle) {
    return 0;
  }

  @Override
  public void removeRoom(long roomId) {}

  @Override
  public List<Room> getExtraRoomList() {
    return Collections.emptyList();
  }

  @Override
  public Bundle getArguments(int action) {
    return extras;
  }
}
