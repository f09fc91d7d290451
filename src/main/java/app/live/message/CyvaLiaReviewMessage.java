/*
 * Gson-mapped review message with an action code and content, typed as
 * MessageType.FANS_CLUB_REVIEW through setType.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class CyvaLiaReviewMessage extends BaseMessage {
    public CyvaLiaReviewMessage() {
		this.setType(MessageType.FANS_CLUB_REVIEW);
	}
	@SerializedName("action")
	public int action;
	@SerializedName("content")
	public String content;
}
