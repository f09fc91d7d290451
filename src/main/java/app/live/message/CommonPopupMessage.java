package app.live.message;

import message.type.MessageType;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped popup message; type is fixed in the constructor.
 */
public class CommonPopupMessage extends BaseMessage {

  @SerializedName("anchor_pop_up")
  public boolean anchorPopUp;

  @SerializedName("schema_url")
  public String schemaUrl;

  /**
   * The type tag routes this message to its handlers.
   */
  public CommonPopupMessage() {
    this.type = MessageType.COMMON_POPUP_MESSAGE;
  }
}
