/*
 * Gson-mapped state of a battle channel: host permission and host uids, the channel and living
 * users, room and backup room ids, name and intro, enter and next time limits, an end timestamp, a
 * forbidden-before-end value and whether the host can accept gifts.
 */
package app.live.model3;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BattleChannel
{

    @SerializedName("host_permission")
    public boolean hostPermission ;

    /**
     * Keys and values are both Long; Gson turns the JSON object's string keys into Long keys.
     */
    @SerializedName("delay_enter_time")
    public Map<Long, Long> delayEnterTime ;

    @SerializedName("channel_user")
    public User channelUser ;

    @SerializedName("backup_room_id")
    public long backupRoomId ;

    @SerializedName("room_id")
    public long roomId;

    @SerializedName("channel_intro")
    public String channelIntro ;

    @SerializedName("max_enter_time")
    public long maxEnterTime ;

    @SerializedName("living_user")
    public User livingUser ;

    @SerializedName("host_uids")
    public List<Long> hostUids ;

    @SerializedName("channel_name")
    public String channelName ;

    @SerializedName("max_next_time")
    public long maxNextTime;

    @SerializedName("end_timestamp")
    public long endTimestamp;

    @SerializedName("forbidden_before_end")
    public long forbiddenBeforeEnd;

    @SerializedName("host_can_accept_gift")
    public boolean hostCanAcceptGift;
}
