/*
 * Gson-mapped server reply saying whether a room is a game room.
 */
package app.predictor.model;

import com.google.gson.annotations.SerializedName;

public class GameRoomInfo {
    @SerializedName("is_game_room")
    public boolean isGameRoom;
}
