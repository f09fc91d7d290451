/*
 * Describes a pinned-comment event: which comment it is and who posted it, timing fields,
 * countdown style, and the review outcome. Gson maps each field from a snake_case key. The
 * constructor sets the PIN_COMMENT type, so every instance built through it is tagged.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class PinCommentMessage extends BaseMessage {
  @SerializedName("id")
  public long id;

  @SerializedName("comment_msg_id")
  public long commentMsgId;

  @SerializedName("action_type")
  public int actionType;

  /**
   * Starts null and stays null when the JSON omits the user key.
   */
  @SerializedName("user")
  public User user = null;

  @SerializedName("content")
  public String content;

  @SerializedName("msg_time")
  public long msgTime;

  @SerializedName("trigger")
  public int trigger;

  @SerializedName("operator_id")
  public long operatorId;

  @SerializedName("end_time")
  public long endTime;

  @SerializedName("countdown_style")
  public int countdownStyle;

  @SerializedName("event_time")
  public long eventTime;

  @SerializedName("review_comment")
  public String reviewComment;

  @SerializedName("review_result")
  public int reviewResult;

  public PinCommentMessage() {
    this.type = MessageType.PIN_COMMENT;
  }
}
