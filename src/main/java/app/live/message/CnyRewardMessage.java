/*
 * Gson-mapped message carrying banner and award text; the constructor tags each new instance with
 * the CNY_REWARD_MESSAGE type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CnyRewardMessage extends BaseMessage {
  @SerializedName("banner_content")
  public String bannerContent;

  @SerializedName("award_content")
  public String awardContent;


  public CnyRewardMessage() {
    this.type = MessageType.CNY_REWARD_MESSAGE;
  }
}
