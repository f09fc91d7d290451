package app.live.message;

import app.live.model3.SubtitleConfig;
import message.type.MessageType;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped official room message carrying a SubtitleConfig.
 */
public class OfficialRoomMessage extends BaseMessage {

  @SerializedName("official_room_info")
  public SubtitleConfig officialRoomInfo;

  public OfficialRoomMessage() {
    this.type = MessageType.OFFICIAL_ROOM_MESSAGE;
  }
}
