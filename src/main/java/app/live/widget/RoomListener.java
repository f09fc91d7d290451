/*
 * Single-method listener that receives a room id.
 */
package app.live.widget;

public interface RoomListener {
  void onRoomChanged(long roomId);
}
