/*
 * Gson models for tasks. TaskList carries the tasks beside TaskDetail records. Each TaskInfo holds
 * timing, status and a stage list, where every StageInfo pairs ConditionInfo progress entries with
 * RewardInfo entries. Each of those entries points to its definition, a ConditionDef or a
 * RewardDef. TaskDisplay and RankItem are standalone shapes for showing a task and a ranking row.
 * All classes hold data only, and the extra, config, details and send_param_str values stay
 * unparsed strings.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TaskInfo {

    /**
     * Values run 0 to 4 in declaration order, so value equals ordinal; nothing here converts the
     * int itemType field to this enum.
     */
    public enum ItemType {
        ItemTypeUnknown(0),
        ItemTypeUser(1),
        ItemTypeAnchor(2),
        ItemTypeUserAnchor(3),
        ItemTypeUserRoom(4);

        public static ChangeQuickRedirect changeQuickRedirect;
        public int value;

        ItemType(int value) {
            this.value = value;
        }
    }

    @SerializedName("id")
    public long taskId;

    /**
     * The id arrives both as a number and as id_str text; nothing here checks that they agree.
     */
    @SerializedName("id_str")
    public String taskIdStr;

    @SerializedName("live_id")
    public long liveId;

    @SerializedName("app_id")
    public long appId;

    @SerializedName("class_id")
    public long classId;

    @SerializedName("group_id")
    public long groupId;

    @SerializedName("item_type")
    public int itemType;

    @SerializedName("item_id")
    public String itemId;

    @SerializedName("task_name")
    public String taskName;

    @SerializedName("task_desc")
    public String taskDesc;

    @SerializedName("start_time")
    public long startTime;

    @SerializedName("end_time")
    public long endTime;

    /**
     * A second time window, kept apart from start_time and end_time; this class neither orders nor
     * validates either pair.
     */
    @SerializedName("display_start_time")
    public long displayStartTime;

    @SerializedName("display_end_time")
    public long displayEndTime;

    @SerializedName("status")
    public int status;

    /**
     * Held as a long while stageList is a List, so using it as an index needs a cast and a bounds
     * check.
     */
    @SerializedName("completed_stage")
    public long completedStage;

    @SerializedName("finish_time")
    public long finishTime;

    @SerializedName("stage_list")
    public List<StageInfo> stageList;

    @SerializedName("extra")
    public String extra;

    @SerializedName("config")
    public String config;

    /**
     * The two lists arrive side by side. TaskDetail's id, group_id and class_id keys mirror
     * TaskInfo's own, and they are the only link between the lists in this file.
     */
    public static class TaskList {
        @SerializedName("tasks")
        public List<TaskInfo> tasks;

        @SerializedName("display_infos")
        public List<TaskDetail> displayInfos;
    }

    public static class TaskDetail {
        @SerializedName("id")
        public long id;

        @SerializedName("group_id")
        public long groupId;

        @SerializedName("class_id")
        public long classId;

        @SerializedName("details")
        public String details;

        @SerializedName("extra")
        public String extra;
    }

    public static class TaskDisplay {
        @SerializedName("title")
        public String title;

        @SerializedName("sub_title")
        public String subTitle;

        @SerializedName("scheme_url")
        public String schemeUrl;

        @SerializedName("reward_score")
        public long rewardScore;

        @SerializedName("image")
        public TaskImage image;

        public int displayOrder;
        public float progressRatio;
        public int status;

        public static class TaskImage {
            @SerializedName("uri")
            public String uri;

            @SerializedName("url")
            public String url;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;
        }
    }

    public static class StageInfo {
        @SerializedName("condition_list")
        public List<ConditionInfo> conditionList;

        @SerializedName("reward_list")
        public List<RewardInfo> rewardList;
    }

    public static class ConditionInfo {
        @SerializedName("def")
        public ConditionDef def;

        /**
         * Raw server values; this class computes no progress from them and does not clamp current
         * to target.
         */
        @SerializedName("current_value")
        public long currentValue;

        @SerializedName("target_value")
        public long targetValue;

        @SerializedName("desc")
        public String desc;
    }

    public static class ConditionDef {

        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("key")
        public String key;

        @SerializedName("operator")
        public String operator;

        @SerializedName("extra")
        public String extra;

        @SerializedName("desc")
        public String desc;
    }

    public static class RewardInfo {
        @SerializedName("def")
        public RewardDef def;

        @SerializedName("remaining_count")
        public long remainingCount;

        @SerializedName("status")
        public int status;

        @SerializedName("extra")
        public String extra;
    }

    public static class RewardDef {
        @SerializedName("id")
        public long id;

        @SerializedName("reward_type")
        public int rewardType;

        @SerializedName("settle_type")
        public int settleType;

        @SerializedName("target")
        public String target;

        @SerializedName("operator")
        public String operator;

        @SerializedName("send_param_str")
        public String sendParamStr;

        @SerializedName("extra")
        public String extra;

        @SerializedName("desc")
        public String desc;
    }

    /**
     * Same user, score and rank shape as RankInfo2, without grade_buff_score.
     */
    public static class RankItem {
        @SerializedName("user")
        public User user;

        @SerializedName("score")
        public long score;

        @SerializedName("rank")
        public long rank;
    }
}
