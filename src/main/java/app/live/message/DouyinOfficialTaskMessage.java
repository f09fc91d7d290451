package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;

import message.type.MessageType;

/**
 * The official task's state in the room: whether the task has begun, how many tasks are left, its
 * icon, and the award URL with the fallback context sent along with the award log. Comes both as
 * a room message and as the task-status query's payload.
 */
public class DouyinOfficialTaskMessage extends BaseMessage {
    public ImageModel icon;

    public String fallbackContext;

    public String awardUrl;

    public long leftTaskCount;

    public boolean taskBegin;

    public DouyinOfficialTaskMessage() {
        this.type = MessageType.DOUYIN_OFFICIAL_TASK_INFO;
    }
}
