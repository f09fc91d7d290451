/*
 * Gson-mapped notice of an interaction violation in a room, with a violation type and separate
 * title and content text for the anchor and for the audience; room and app ids arrive as strings.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class InteractViolationMessage extends BaseMessage {
    @SerializedName("room_id")
    public String roomId;
    @SerializedName("app_id")
    public String appId;
    @SerializedName("violation_type")
    public int violationType;
    @SerializedName("anchor_tips_title")
    public String anchorTipsTitle;
    @SerializedName("anchor_tips_content")
    public String anchorTipsContent;
    @SerializedName("audience_tips_title")
    public String audienceTipsTitle;
    @SerializedName("audience_tips_content")
    public String audienceTipsContent;

    public InteractViolationMessage() {
        type = MessageType.INTERACT_OPEN_VIOLATION_MESSAGE;
    }
}
