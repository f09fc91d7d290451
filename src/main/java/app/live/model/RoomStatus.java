/*
 * Gson-mapped liveness flag for one room, identified by room_id.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;

public class RoomStatus {
  @SerializedName("room_id")
  public long roomId;
  @SerializedName("alive")
  public boolean alive;
}
