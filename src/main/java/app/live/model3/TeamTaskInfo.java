/*
 * Plain data holder for one team task: its id, type, status, start and end times, reward and item
 * card. The class itself checks none of these values and derives nothing from them.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@code _TeamTaskInfo_ProtoDecoder}. */
public class TeamTaskInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("type")
    public int type;
    @SerializedName("reward")
    public TeamTaskReward reward;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("status")
    public int status;
    @SerializedName("item_card")
    public TeamTaskItemCardInfo itemCard;
}
