/*
 * A message typed VS_PANEL_MESSAGE that keeps its "content" as a raw Gson JsonObject for later
 * reading.
 */
package app.live.message;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class VsPanelMessage extends BaseMessage {

    @SerializedName("content")
    public JsonObject content;

    public VsPanelMessage() {
        this.type = MessageType.VS_PANEL_MESSAGE;
    }
}
