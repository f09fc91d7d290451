/*
 * Gson-mapped message holding a gift id, a guide type code and a description; the constructor sets
 * its type to GUIDE_MESSAGE.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class GuideMessage2 extends BaseMessage {
    @SerializedName("gift_id")
    public long giftId;

    @SerializedName("guide_type")
    public long guideType;

    @SerializedName("description")
    public String description;

    public GuideMessage2() {
        super();
        this.type = MessageType.GUIDE_MESSAGE;
    }
}
