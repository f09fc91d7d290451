package app.live.message;

import message.type.MessageType;
import app.interact.model.GuestBattleInfo;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped guest battle message; msgType selects the battle phase.
 */
public class LinkGuestBattleMessage extends BaseMessage {

  @SerializedName("msg_type")
  public int msgType;

  @SerializedName("battle_info")
  public GuestBattleInfo battleInfo;

  @SerializedName("finish_toast")
  public String finishToast;

  /**
   * Fixed type tag identifying this message class.
   */
  public LinkGuestBattleMessage() {
    this.type = MessageType.LINK_GUEST_BATTLE_MESSAGE;
  }

}
