/*
 * Gson-mapped message of type GRADE_BUFF_ANCHOR_SHARE_MESSAGE carrying an integer score, rich-text
 * content and a scheme URL; the constructor sets the type through setType.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class GradeBuffAnchorShareMessage extends BaseMessage {
    @SerializedName("score")
    public int score;

    @SerializedName("content")
    public RichText content;

    @SerializedName("scheme_url")
    public String schemeUrl;
    
    public GradeBuffAnchorShareMessage() {
        setType(MessageType.GRADE_BUFF_ANCHOR_SHARE_MESSAGE);
	}
}
