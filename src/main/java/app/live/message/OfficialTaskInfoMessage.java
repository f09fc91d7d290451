/*
 * Carries task state, an icon, fallback text, a remaining count and an award page URL from JSON.
 * Construction fixes the type to DOUYIN_OFFICIAL_TASK_INFO.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import message.type.MessageType;

public class OfficialTaskInfoMessage extends BaseMessage {
    @SerializedName("task_begin")
    public boolean taskBegin;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("fallback_context")
    public String fallbackContext;
    @SerializedName("left_task_count")
    public long leftTaskCount;
    @SerializedName("award_url")
    public String awardUrl = "https://cdn.example/task_gift/package/index.html?web_bg_color=%2300FFFFFF&type=2";

    public OfficialTaskInfoMessage() {
        this.type = MessageType.DOUYIN_OFFICIAL_TASK_INFO;
    }
}
