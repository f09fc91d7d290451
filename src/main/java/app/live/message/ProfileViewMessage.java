/*
 * Gson-mapped PROFILE_VIEW_MESSAGE with a rich-text title and subtitle and an int source;
 * showDuration is a boxed Long, so it stays null when the JSON omits it.
 */
package app.live.message;

import app.live.room.chat.RichText;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class ProfileViewMessage extends BaseMessage {
    public ProfileViewMessage() {
		this.setType(MessageType.PROFILE_VIEW_MESSAGE);
	}

	@SerializedName("title")
	public RichText title;

	@SerializedName("sub_title")
	public RichText subTitle;

	@SerializedName("source")
	public int source;

	@SerializedName("show_duration")
	public Long showDuration;
}
