/*
 * A battle-invite message model that Gson fills from snake_case JSON keys and
 * SytaToBattleInviteDecoder fills from protobuf tags 2 to 7. Its fields hold an invite type, a
 * channel id, a sign extra string, an invite uid, a battle id and a multiple-again prompt string.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class SytaToBattleInviteMessage extends BaseMessage {

  @SerializedName("invite_type")
  public int inviteType;

  @SerializedName("channel_id")
  public long channelId;

  @SerializedName("sign_extra")
  public String signExtra;

  @SerializedName("invite_uid")
  public long inviteUid;

  @SerializedName("battle_id")
  public long battleId;

  @SerializedName("multiple_again_prompts")
  public String multipleAgainPrompts;

  /**
   * Sets the type on construction, so instances created by SytaToBattleInviteDecoder already
   * carry LINK_MIC_BATTLE_INVITE.
   */
  public SytaToBattleInviteMessage() {
    this.type = MessageType.LINK_MIC_BATTLE_INVITE;
  }
}
