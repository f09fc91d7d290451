/*
 * Data model for a growth-task event, filled through Gson names: the task, a contributor ranking,
 * the current contribution and an action code.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import app.live.model3.TaskInfo;
import message.type.MessageType;

import java.util.List;
import java.util.Map;

public class GrowthTaskMessage extends BaseMessage {
    @SerializedName("task")
    public TaskInfo task;
    @SerializedName("contributors")
    public List<TaskInfo.RankItem> contributors;
    @SerializedName("current_contribution")
    public ContributionInfo currentContribution;
    @SerializedName("action")
    public int action;

    public GrowthTaskMessage() {
        this.type = MessageType.GROWTH_TASK_MESSAGE;
    }

    /**
     * UserDeltaDecoder also builds this from protobuf, keying deltaInfo by int64 and requiring
     * both a key and a value in every entry.
     */
    public static class ContributionInfo {
        @SerializedName("delta_info")
        public Map<Long, Long> deltaInfo;
        @SerializedName("user")
        public User user;
    }
}
