package app.live.message;

import message.type.MessageType;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped prompter message; duration is an int from the payload.
 */
public class PrompterMessage extends BaseMessage {

  @SerializedName("user")
  public User user;

  @SerializedName("content")
  public String content;

  @SerializedName("duration")
  public int duration;

  /**
   * Fixed type tag identifying this message class.
   */
  public PrompterMessage() {
    this.type = MessageType.PROMPTER_MESSAGE;
  }
}
