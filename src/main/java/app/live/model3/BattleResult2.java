/*
 * Gson model of a battle's outcome: the result type code, the user's BattleUserInfo, the rival by
 * secure user id and live Room, the start time, room and channel ids, and the match type. Every
 * field is bound to its snake_case key, and the class has no behaviour.
 */
package app.live.model3;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

public class BattleResult2 {

    @SerializedName("sign_extra")
    public String signExtra;

    @SerializedName("battle_result_type")
    public int battleResultType;

    @SerializedName("user_info")
    public BattleUserInfo userInfo;

    @SerializedName("rival_sec_user_id")
    public String rivalSecUserId;

    @SerializedName("rival_living_room")
    public Room rivalLivingRoom;

    @SerializedName("battle_start_time")
    public long battleStartTime;

    @SerializedName("own_historic_room_id")
    public long ownHistoricRoomId;

    /**
     * The rival room arrives both as a full Room and as this separate id; nothing here keeps the
     * two consistent.
     */
    @SerializedName("rival_living_room_id")
    public long rivalLivingRoomId;

    @SerializedName("channel_id")
    public long channelId;

    @SerializedName("match_type")
    public int matchType;
}
