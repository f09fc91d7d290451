/*
 * Gson-mapped message whose extra payload stays an untyped JsonObject; the constructor sets
 * ACTIVITY_INTERACTIVE_MESSAGE as its type.
 */
package app.live.message;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import message.type.MessageType;

public class JsonExtraMessage extends BaseMessage {

    @SerializedName("extra")
    public JsonObject extra;

    public JsonExtraMessage() {
        this.type = MessageType.ACTIVITY_INTERACTIVE_MESSAGE;
    }
}
