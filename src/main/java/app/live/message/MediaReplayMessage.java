/*
 * Gson-mapped message holding the vid value, given the MEDIA_REPLAY type through setType at
 * construction.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class MediaReplayMessage extends BaseMessage{

  @SerializedName("vid")
  public String videoId;

  public MediaReplayMessage() {
    setType(MessageType.MEDIA_REPLAY);
  }
}
