/*
 * Gson model for one user row in a group show, pairing the User with status, ticket counts, images
 * and labels.
 */
package app.gift.message2;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class GroupShowUser {
  @SerializedName("description")
  public String description;
  @SerializedName("is_best_shower")
  public boolean bestShower;
  @SerializedName("show_end_time")
  public long showEndTime;
  @SerializedName("send_button_text")
  public String sendButtonText;
  @SerializedName("live_avatar_frame_image")
  public ImageModel avatarFrameImage;
  @SerializedName("show_status")
  public int showStatus;
  @SerializedName("bg_image")
  public ImageModel bgImage;
  @SerializedName("group_show_fan_ticket_count")
  public long fanTicketCount;
  @SerializedName("group_show_user")
  public User showUser;
  /**
   * Defaults to 0 when the JSON omits this key.
   */
  @SerializedName("group_show_cur_round_fan_ticket_count")
  public long currentRoundFanTicketCount = 0;
  @SerializedName("identity_label")
  public int identityLabel = 0;
  /**
   * Starts as a new ShowStatusLabel, so readers get a non-null label when the key is absent from
   * the JSON.
   */
  @SerializedName("show_status_label")
  public ShowStatusLabel showStatusLabel = new ShowStatusLabel();
}
