/*
 * Gson-mapped guide prompt with rich main text, a list of styled secondary items, an icon, and a
 * button with its own text, icon and action schema string, plus a duration and a rounded-icon
 * flag; the constructor sets the inherited type to the common-guide constant.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class GuideMessage extends BaseMessage {
    @SerializedName("message_type")
    public int messageType;
    @SerializedName("main_content")
    public RichText mainContent;
    @SerializedName("secondary_content")
    public List<GuideItem> secondaryContents;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("button_content")
    public RichText buttonContent;
    @SerializedName("button_action_schema")
    public String buttonActionSchema;
    @SerializedName("button_icon")
    public ImageModel buttonIcon;
    @SerializedName("duration")
    public long duration;
    @SerializedName("is_rounded_icon")
    public boolean isRoundedIcon;

    public GuideMessage() {
        type = MessageType.COMMON_GUIDE;
    }

    /**
     * One styled fragment of secondary_content; its type is a plain string field of this nested
     * class, separate from the message type, and img stays null when no img key is sent.
     */
    public static class GuideItem {
        @SerializedName("type")
        public String type;
        @SerializedName("text")
        public String text;
        @SerializedName("font_color")
        public String fontColor;
        @SerializedName("font_size")
        public int fontSize;
        @SerializedName("weight")
        public int weight;
        @SerializedName("img")
        public ImageModel img;
    }
}
