package app.live.message;

import message.type.MessageType;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped message holding one content string.
 */
public class FraternityMessage extends BaseMessage {

  @SerializedName("content")
  public String content;

  public FraternityMessage() {
    this.type = MessageType.FRATERNITY_MESSAGE;
  }
}
