package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link GroupMessageDecoder2}. */
public class IdMessage extends BaseMessage {
    @SerializedName("id")
    public String id;

    /** Called once the message is decoded: without an id of its own, it takes the header's id. */
    public void fillIdInfoIfNull() {
        if (id == null && baseMessage != null) {
            id = String.valueOf(baseMessage.messageId);
        }
    }
}
