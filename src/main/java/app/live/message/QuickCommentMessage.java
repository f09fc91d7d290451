/*
 * Gson model of a quick comment message holding a list of words.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

import java.util.List;

public class QuickCommentMessage extends BaseMessage {
    @SerializedName("words")
    public List<LinkerText> words;

    /**
     * Defaults to 30 when the JSON has no duration key.
     */
    @SerializedName("duration")
    public int duration = 30;

    public QuickCommentMessage() {
        this.type = MessageType.QUICK_COMMENT;
    }
}
