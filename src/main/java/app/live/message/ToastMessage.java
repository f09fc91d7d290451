/*
 * Gson-mapped message of type COMMON_TOAST that describes a toast: a top image with its size, a
 * duration, colours, a position and several flags. Missing JSON keys leave the defaults declared
 * here.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class ToastMessage extends BaseMessage {

  @SerializedName("top_img")
  public ImageModel topImg;

  @SerializedName("duration")
  public int duration;

  @SerializedName("top_img_width")
  public int topImgWidth;

  @SerializedName("top_img_height")
  public int topImgHeight;

  /**
   * Start and end colours default to the same value, so without overrides the background is a
   * single colour.
   */
  @SerializedName("background_color_start")
  public String backgroundColorStart = "#ff9d5c";

  @SerializedName("background_color_end")
  public String backgroundColorEnd = "#ff9d5c";

  @SerializedName("text_color")
  public String textColor = "#ffffff";

  /**
   * Defaults to 1 rather than 0 when "position" is absent.
   */
  @SerializedName("position")
  public int position = 1;

  @SerializedName("show_mongolia_layer")
  public boolean showMongoliaLayer;

  @SerializedName("discardable")
  public boolean discardable;

  @SerializedName("immediate")
  public boolean immediate;

  public ToastMessage() {
    this.type = MessageType.COMMON_TOAST;
  }
}
