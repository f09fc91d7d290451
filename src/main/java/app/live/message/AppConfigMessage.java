/*
 * Gson-mapped message that carries the anchor_face_config contour settings; constructing one sets
 * its type to APP_CONFIG.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class AppConfigMessage extends BaseMessage {
	@SerializedName("anchor_face_config")
	public ContourConfig anchorFaceConfig;

	public AppConfigMessage() {
		setType(MessageType.APP_CONFIG);
	}
}
