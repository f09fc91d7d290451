/*
 * Watch-info message with a count, a fallback count and a description, all kept as strings filled
 * by Gson.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class WatchInfoMessage extends BaseMessage {
    @SerializedName("count")
    public String count;

    @SerializedName("count_with_backup")
    public String countWithBackup;

    @SerializedName("desc")
    public String desc;

    public WatchInfoMessage() {
        this.type = MessageType.SHOW_WATCHINFO_MESSAGE;
    }
}
