package app.live.message;

import app.pk.model.dto.SytatoSetting;
import app.sytato.model.SytatoMember;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import message.type.MessageType;

/**
 * The link's setting notice: the room's changed link settings and, when sent, the linked users'
 * list. Its key names are chosen here; no caller names them.
 */
public class LinkUserListMessage extends BaseMessage {

  @SerializedName("link_users")
  public List<SytatoMember> linkUsers;

  @SerializedName("settings")
  public List<SytatoSetting> settings;

  public LinkUserListMessage() {
    this.type = MessageType.LINK_SETTING_NOTIFY_MESSAGE;
  }

  @Override
  public String toString() {
    return "LinkUserListMessage{settings=" + settings + ", linkUsers=" + linkUsers + "}";
  }
}
