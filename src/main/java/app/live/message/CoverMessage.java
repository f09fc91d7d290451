/*
 * Gson-mapped message with a numeric message type, three RichText parts and a tips URL, tagged
 * COVER_MESSAGE by its constructor.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

/**
 * 封面消息.
 */
public class CoverMessage extends BaseMessage {
  /**
   * Read from the msg_type key and kept separate from the inherited type that the constructor
   * sets.
   */
  @SerializedName("msg_type")
  public long msgType;

  @SerializedName("title")
  public RichText title;

  @SerializedName("tips_title")
  public RichText tipsTitle;

  @SerializedName("content")
  public RichText content;

  @SerializedName("tips_url")
  public String tipsUrl;

  public CoverMessage() {
    this.type = MessageType.COVER_MESSAGE;
  }
}
