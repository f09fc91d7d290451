/*
 * Gson-mapped live message for a gesture activity, carrying status and action type ints plus
 * effect id, action schema and business id strings. The constructor sets its message type.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class MagicGestureActivityMessage extends BaseMessage {
    @SerializedName("status")
    public int status;

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("effect_id")
    public String effectId;

    @SerializedName("action_schema")
    public String actionSchema;

    @SerializedName("biz_id")
    public String bizId;

    public MagicGestureActivityMessage() {
        type = MessageType.MAGIC_GESTURE_ACTIVITY_MESSAGE;
    }
}
