package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class ToolbarControlMessage extends BaseMessage {
    @SerializedName("event_type")
    public int eventType;
    @SerializedName("component_type")
    public int componentType;
    @SerializedName("op_type")
    public int opType;

    public ToolbarControlMessage() {
        // The type is fixed in the constructor for every instance.
        this.type = MessageType.TOOLBAR_CONTROL_MESSAGE;
    }
}
