/*
 * A message model that sets its type to ROOM_HOTSPOT_MESSAGE on construction and carries the
 * hot_sentence_info string that Gson fills.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import message.type.MessageType;

public class HotSpotMessage extends BaseMessage {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("hot_sentence_info")
    public String hotSentenceInfo;

    public HotSpotMessage() {
        this.type = MessageType.ROOM_HOTSPOT_MESSAGE;
    }
}
