/*
 * Gson-mapped message of type TASK_PANEL_MESSAGE whose whole payload is a TaskBannerInfo under the
 * data key.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class TaskPanelMessage extends BaseMessage {
    public TaskPanelMessage() {
		this.setType(MessageType.TASK_PANEL_MESSAGE);
	}

    @SerializedName("data")
    public TaskBannerInfo data;
}
