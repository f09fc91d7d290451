/*
 * Carries a welfare project and an op_type from JSON, and fixes the message type to
 * WELFARE_PROJECT_OPERATE_MESSAGE at construction.
 */
package app.live.message;

import com.bytedance.android.livesdkapi.depend.model.live.WelfareProjectInfo;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class WelfareProjectOperateMessage extends BaseMessage {
    @SerializedName("project")
    public WelfareProjectInfo project;
    @SerializedName("op_type")
    public int opType;

    /**
     * Gson builds the object through this constructor, so the type is set before the JSON fields
     * are filled.
     */
    public WelfareProjectOperateMessage() {
        this.type = MessageType.WELFARE_PROJECT_OPERATE_MESSAGE;
    }
}
