/*
 * Gson-mapped message model: the annotated JSON keys fill the sender, style and content strings
 * plus two nested blocks that share one shape. The constructor tags each instance with its message
 * type before any field is read.
 */
package app.live.message;

import message.type.MessageType;
import com.google.gson.annotations.SerializedName;

public class AuthNotifyMessage extends BaseMessage {

  @SerializedName("from")
  public String from;

  @SerializedName("style")
  public String style;

  @SerializedName("content")
  public String content;

  @SerializedName("user_content")
  public UserContentInfo userContent;

  @SerializedName("user_relation")
  public UserRelationInfo userRelation;

  public AuthNotifyMessage() {
    setType(MessageType.AUTH_NOTIFY_MESSAGE);
  }

  /**
   * Shared shape of both nested blocks; its content key is read separately from the outer
   * message's content key.
   */
  public static class AuthInfo {
    @SerializedName("show")
    public boolean show;

    @SerializedName("is_authorized")
    public boolean authorized;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("detail")
    public String detail;
  }

  public static class UserContentInfo extends AuthInfo {

  }

  public static class UserRelationInfo extends AuthInfo {

  }

}
