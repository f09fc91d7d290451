/*
 * Contract for a feed item view that shows a room and toggles its active state.
 */
package app.live.feed.drawer2;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

public interface FeedItemView {
  void setVisibility(int visibility);

  void setRoomInfo(Room room);

  void setActive(boolean active);
}
