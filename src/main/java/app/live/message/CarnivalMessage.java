/*
 * Holds a carnival chat message as Gson-mapped fields: text content, scroll orientation and speed,
 * bubble and egg style lists, separate anchor and user start times, a duration, a background color
 * and a title image. The constructor tags each instance with the carnival chat message type so it
 * is routed as that kind.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class CarnivalMessage extends BaseMessage {
    @SerializedName("content")
    public String content;

    @SerializedName("orientations")
    public long orientations;

    @SerializedName("move_speed")
    public long moveSpeed;

    @SerializedName("chat_style")
    public List<FlexBubbleStyle> chatStyle;

    @SerializedName("egg_style")
    public List<EggItem> eggStyle;

    @SerializedName("notify_type")
    public long notifyType;

    @SerializedName("anchor_start_timestamp")
    public long anchorStartTimestamp;

    @SerializedName("anchor_start_second")
    public long anchorStartSecond;

    @SerializedName("user_start_timestamp")
    public long userStartTimestamp;

    @SerializedName("user_start_second")
    public long userStartSecond;

    @SerializedName("duration")
    public long duration;

    @SerializedName("background_color")
    public String backgroundColor;

    @SerializedName("title_image")
    public ImageModel titleImage;

    @SerializedName("pre_content")
    public String preContent;

    /**
     * Sets the inherited type field; every other field keeps its Java default until Gson fills it.
     */
    public CarnivalMessage() {
        this.type = MessageType.CHAT_CARNIVAL_MESSAGE;
    }
}
