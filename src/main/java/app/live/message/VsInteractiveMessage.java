/*
 * Keeps the extra payload as a raw Gson JsonObject, leaving its structure to callers. The
 * constructor sets the VS interactive type.
 */
package app.live.message;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class VsInteractiveMessage extends BaseMessage {
    @SerializedName("extra")
    public JsonObject extra;

    public VsInteractiveMessage() {
        this.type = MessageType.VS_INTERACTIVE_MESSAGE;
    }
}
