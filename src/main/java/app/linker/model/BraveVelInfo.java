package app.linker.model;

import com.google.gson.annotations.SerializedName;

/*
付费连麦信息
 */
public class BraveVelInfo {
    /* 付费连麦的用户id
     */
    @SerializedName("from_user_id")
    public long fromUserId;

    /* 付费连麦时长
     */
    @SerializedName("link_duration")
    public int linkDuration;

    /* 付费连麦次数
     */
    @SerializedName("paid_count")
    public int paidCount;
}
