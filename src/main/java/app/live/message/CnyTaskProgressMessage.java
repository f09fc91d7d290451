/*
 * Gson-mapped live message carrying task progress: keyed images and descriptions, a percentage,
 * the current round, watch duration and total, and per-round targets. The constructor fixes its
 * message type.
 */
package app.live.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import message.type.MessageType;

public class CnyTaskProgressMessage extends BaseMessage {
    @SerializedName("all_image")
    public Map<String, ImageModel> allImage;

    @SerializedName("all_desc")
    public Map<String, String> allDesc;

    @SerializedName("pct")
    public int percent;

    @SerializedName("current_round")
    public int currentRound;

    @SerializedName("watch_duration")
    public int watchDuration;

    @SerializedName("watch_total")
    public int watchTotal;

    @SerializedName("round_target")
    public List<Long> roundTarget;

    /**
     * Gson uses this no-argument constructor when it creates instances, so each one starts with
     * CNY_A_TASK_MESSAGE as its type.
     */
    public CnyTaskProgressMessage() {
        setType(MessageType.CNY_A_TASK_MESSAGE);
    }
}
