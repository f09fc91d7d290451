package app.live.model3;

import com.google.gson.annotations.SerializedName;

/** The reward of a PK team task: its type, amount and when it expires. */
public class TeamTaskReward {
    @SerializedName("type")
    public long type;
    @SerializedName("amount")
    public long amount;
    @SerializedName("expire_time")
    public long expireTime;
}
